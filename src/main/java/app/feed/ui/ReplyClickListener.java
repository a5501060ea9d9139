/*
 * Click handler for a reply action. When the network is connected, it sends the presenter's
 * handler a message with what 98989899. The message's obj is a JSON string holding the item's id,
 * the type READMEREPLY and the download URL made from content, and the same id is stored in
 * ReadMeContextActivity.targetId. Offline, it only shows the network-offline toast.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;
import app.fennodex.core.AppUtils2;

public class ReplyClickListener implements View.OnClickListener {
    public final FeedAdapter presenter;
    public final String content;
    public final JSONObject json;

    public ReplyClickListener(FeedAdapter presenter, JSONObject json, String content) {
        this.presenter = presenter;
        this.json = json;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected()) {
            Message msg = presenter.handler.obtainMessage();
            JSONObject data = new JSONObject();
            // If json has no id, getString throws and the puts after it are skipped, but the
            // message is still sent with whatever data holds by then, possibly an empty object.
            try {
                // targetId is a static field, so each click overwrites it for whoever reads it
                // later.
                ReadMeContextActivity.targetId = json.getString("id").toString();
                data.put("id", json.getString("id").toString());
                data.put("type", "READMEREPLY");
                data.put("url", MediaFiles.toDownloadUrl(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg.obj = data.toString();
            msg.what = 98989899;
            presenter.handler.sendMessage(msg);
        } else {
            AppUtils2.showLongToastText(presenter.context.getString(R.string.tip_network_offline));
        }
    }
}
