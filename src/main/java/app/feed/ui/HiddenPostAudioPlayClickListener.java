/*
 * Starts playback of a hidden post's audio by posting a JSON message to the host adapter's
 * handler. The message holds the post id, a type name derived from the post type, and a download
 * URL. When the device is offline it shows the offline tip instead and sends nothing.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;
import app.fennodex.core.AppUtils2;

public class HiddenPostAudioPlayClickListener implements View.OnClickListener {
    public final HiddenPostsAdapter host;
    public final String type;
    public final JSONObject item;
    public final String url;

    public HiddenPostAudioPlayClickListener(HiddenPostsAdapter host, String type, JSONObject item, String url) {
        this.host = host;
        this.type = type;
        this.item = item;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils2.isNetworkConnected()) {
            Message message = host.handler.obtainMessage();
            // Each known type maps to one name; for example "qa" gives "QA" and "fmr" gives
            // "FOLLOWMEREAD". Any other value leaves typeName empty, and the message is still sent
            // with that empty type.
            String typeName = "";
            if (type.equals("article")) {
                typeName = "ARTICLECORRECTION";
            } else if (type.equals("dynamic")) {
                typeName = "DYNAMIC";
            } else if (type.equals("translation")) {
                typeName = "TRANSLATION";
            } else if (type.equals("fmr")) {
                typeName = "FOLLOWMEREAD";
            } else if (type.equals("qa")) {
                typeName = "QA";
            }
            JSONObject object = new JSONObject();
            // id is put first, so a missing id in item skips all three puts. The message then
            // carries an empty object instead of failing.
            try {
                object.put("id", this.item.getString("id").toString());
                object.put("type", typeName);
                object.put("url", MediaFiles.toDownloadUrl(this.url));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.obj = object.toString();
            // Uses the same what code and id/type/url shape as the playback message in
            // MatchEntryListAdapter.
            message.what = 98989899;
            host.handler.sendMessage(message);
        } else {
            AppUtils2.showLongToastText(host.context.getString(R.string.tip_network_offline));
        }
    }
}
