/*
 * When the device is online, builds a reply request for a read-me record and posts it to the
 * adapter's handler as a JSON string holding the comment's recordId, the type "READMEREPLY" and a
 * download URL made from url. Before that it stores the record's id in the static
 * ReadMeContextActivity.targetId for that screen to read. When offline it shows a long toast and
 * sends nothing.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import app.media.files.MediaFiles;
import app.fennodex.core.AppUtils2;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyMessageClick implements View.OnClickListener {
    public final DynamicListAdapter adapter;
    public final HashMap recordMap;
    public final JSONObject commentObj;
    public final String url;

    public ReplyMessageClick(DynamicListAdapter adapter, HashMap recordMap, JSONObject commentObj, String url) {
        this.adapter = adapter;
        this.recordMap = recordMap;
        this.commentObj = commentObj;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils2.isNetworkConnected()) {
            Message message = adapter.handler.obtainMessage();
            JSONObject jsonObject = new JSONObject();
            try {
                // Set first, so targetId changes even if a later put fails.
                ReadMeContextActivity.targetId = recordMap.get("id").toString();
                jsonObject.put("id", commentObj.getString("recordId").toString());
                jsonObject.put("type", "READMEREPLY");
                jsonObject.put("url", MediaFiles.toDownloadUrl(url));
            } catch (JSONException e) {
                // After a failed put the message is still sent, carrying only the keys added
                // before the failure.
                e.printStackTrace();
            }
            // obj holds the string form of the JSON, not the JSONObject itself.
            message.obj = jsonObject.toString();
            message.what = 0x5e6774b;
            adapter.handler.sendMessage(message);
        } else {
            AppUtils2.showLongToastText(adapter.activity.getString(R.string.tip_network_offline));
        }
    }
}
