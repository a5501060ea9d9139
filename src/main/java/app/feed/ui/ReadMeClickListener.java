/*
 * Hands a read-me recording to the adapter's handler. With a network connection and a non-empty
 * record entry, it posts message 98989899 whose obj is a JSON string holding the id, type
 * FOLLOWMEREAD and the recording's download URL. Otherwise it shows a long toast saying either
 * that there is no recording file or that the network is offline.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadMeClickListener implements View.OnClickListener{
    private final HashMap map;
    private final ReadMeFeedAdapter adapter;
	public ReadMeClickListener(ReadMeFeedAdapter adapter, HashMap map) {
        this.adapter = adapter;
        this.map = map;
	}

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected()) {
            // A missing record entry is treated as an empty recording url.
            Object record = map.get("record");
            String aUrl = record == null ? "" : record.toString();

            if (StringUtils.isNotEmpty(aUrl)) {
                Message m = adapter.handler.obtainMessage();
                JSONObject object = new JSONObject();
                try {
                    // The static ReadMeContextActivity.targetId is set before the message is sent.
                    // A missing id throws NullPointerException, which the JSONException catch does
                    // not handle, so nothing is sent.
                    ReadMeContextActivity.targetId = map.get("id").toString();
                    object.put("id", map.get("id").toString());
                    object.put("type", "FOLLOWMEREAD");
                    object.put("url", MediaFiles.toDownloadUrl(aUrl));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If a put fails, the message is still sent with whatever fields were added before
                // the failure.
                m.obj = object.toString();
                m.what = 98989899;
                adapter.handler.sendMessage(m);
            } else {
                AppUtils2.showLongToastText(adapter.activity.getString(R.string.Norecordingfile));
            }
        } else {
            AppUtils2.showLongToastText(adapter.activity.getString(R.string.tip_network_offline));
        }
    }
}
