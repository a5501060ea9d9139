/*
 * On click, builds a JSON request holding id, type and download url for a favorite item and posts
 * it as a string to the owner adapter's handler with what 98989899. With no network it shows the
 * offline toast instead.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;
import app.fennodex.core.AppUtils2;

public class FavoriteAudioPlayClickListener implements View.OnClickListener {
    public final FavoritesAdapter owner;
    public final String type;
    public final JSONObject info2;
    public final String url;

    public FavoriteAudioPlayClickListener(FavoritesAdapter owner, String type, JSONObject info, String url) {
        this.owner = owner;
        this.type = type;
        this.info2 = info;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected()) {
            Message msg = owner.handler.obtainMessage();
            // The favorite type is mapped to an upper-case tag. An unrecognized type leaves type2
            // as an empty string, and the message is still sent.
            String type2 = "";
            if (type.equals("article")) {
                type2 = "ARTICLECORRECTION";
            } else if (type.equals("dynamic")) {
                type2 = "DYNAMIC";
            } else if (type.equals("traslation")) {
                type2 = "TRANSLATION";
            } else if (type.equals("fmr")) {
                type2 = "FOLLOWMEREAD";
            }else if (type.equals("qa")) {
                type2 = "QA";
            }
            JSONObject params = new JSONObject();
            // A missing "id" in info2 throws JSONException, which is only printed. The message is
            // then sent with whatever keys were put before the failure.
            try {
                params.put("id", info2.getString("id").toString());
                params.put("type", type2);
                params.put("url", MediaFiles.toDownloadUrl(url));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg.obj = params.toString();
            msg.what = 98989899;
            owner.handler.sendMessage(msg);
        } else {
            AppUtils2.showLongToastText(owner.context.getString(R.string.tip_network_offline));
        }

    }
}
