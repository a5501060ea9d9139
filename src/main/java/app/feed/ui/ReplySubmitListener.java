/*
 * When the device is online, packs the reply's id, the type READMEREPLY and a download URL built
 * from content into a JSON string. That string goes to the owning TeachingVideoFeedAdapter's
 * handler as code 98989899. When offline, it shows the offline toast instead.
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

public class ReplySubmitListener implements View.OnClickListener {
    private final String content;
    private final JSONObject reply;
    private final TeachingVideoFeedAdapter owner;

    public ReplySubmitListener(TeachingVideoFeedAdapter owner, JSONObject reply, String content) {
        this.owner = owner;
        this.reply = reply;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils2.isNetworkConnected() == true) {
            Message message = owner.handler.obtainMessage();
            JSONObject data = new JSONObject();
            try {
                // Sets the static ReadMeContextActivity.targetId before the JSON is built, so
                // other code that reads that field sees this reply's id.
                ReadMeContextActivity.targetId = reply.getString("id").toString();
                data.put("id", reply.getString("id").toString());
                data.put("type", "READMEREPLY");
                data.put("url", MediaFiles.toDownloadUrl(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If getString threw above, the fields put before the failure are kept and the message
            // is still sent.
            message.obj = data.toString();
            message.what = 98989899;
            owner.handler.sendMessage(message);

        } else {
            AppUtils2.showLongToastText(owner.activity.getString(R.string.tip_network_offline));
        }
    }
}
