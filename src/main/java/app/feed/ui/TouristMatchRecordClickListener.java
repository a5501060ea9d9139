/*
 * On click, sends the adapter's handler a JSON string that describes a match record to play, or
 * shows an offline toast when there is no network. The record id is also written to the static
 * MatchDetailContextActivity.practiceId before the message is built, and the message carries what
 * code 98989899.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import app.media.files.MediaFiles;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TouristMatchRecordClickListener implements View.OnClickListener{
    public final MatchListAdapter host;
    public final JSONObject record;
    public final String recordUrl;

    public TouristMatchRecordClickListener(MatchListAdapter adapter, JSONObject jsonObject, String url) {
        host = adapter;
        record = jsonObject;
        recordUrl = url;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected()) {
            Message msg = host.handler.obtainMessage();
            JSONObject videoObject = new JSONObject();
            try {
                // practiceId is static, so this value stays set until another click or other code
                // writes over it.
                MatchDetailContextActivity.practiceId = record.getString("recordId").toString();
                videoObject.put("id", record.getString("recordId").toString());
                videoObject.put("type", "MATCHLIST");
                videoObject.put("url", MediaFiles.toDownloadUrl(recordUrl));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg.obj = videoObject.toString();
            msg.what = 98989899;
            host.handler.sendMessage(msg);
        } else {
            AppUtils2.showLongToastText(host.context.getString(R.string.tip_network_offline));
        }
    }
}
