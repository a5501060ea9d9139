/*
 * Click handler for a match record card. When online, it builds JSON with the record id, type
 * MATCHLIST and a download URL made from temp, and sets MatchDetailContextActivity.practiceId. It
 * then posts the JSON text to the adapter's handler with code 98989899. Offline, it shows a long
 * toast instead.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;
import app.fennodex.core.AppUtils2;

public class MatchRecordClickListener implements View.OnClickListener {
    public final MatchCardAdapter outer;
    public final JSONObject json;
    public final String temp;

    public MatchRecordClickListener(MatchCardAdapter outer, JSONObject json, String temp) {
        this.outer = outer;
        this.json = json;
        this.temp = temp;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected()) {
            Message message = outer.handler.obtainMessage();
            JSONObject result = new JSONObject();
            try {
                // practiceId is static, so this write is seen by every user of that class. If
                // recordId is missing, the exception skips this write and the puts below, and the
                // message is still sent with an empty object.
                MatchDetailContextActivity.practiceId = json.getString("recordId").toString();
                result.put("id", json.getString("recordId").toString());
                result.put("type", "MATCHLIST");
                result.put("url", MediaFiles.toDownloadUrl(temp));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.obj = result.toString();
            message.what = 98989899;
            outer.handler.sendMessage(message);
        } else {
            AppUtils2.showLongToastText(outer.context.getString(R.string.tip_network_offline));
        }
    }
}
