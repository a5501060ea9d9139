/*
 * Turns a tap on a follow-read row into a handler message. When offline or when "record" is empty
 * it only shows a toast. Otherwise it sets ReadMeContextActivity.targetId and posts a JSON string
 * holding the row id, type FOLLOWMEREAD and the record's download URL as message 98989899.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class FollowReadClickListener implements View.OnClickListener {
    public final DynamicListAdapter adapter;
    public final HashMap data;

    public FollowReadClickListener(DynamicListAdapter listAdapter, HashMap item) {
        this.adapter = listAdapter;
        this.data = item;
    }

    @Override
    public void onClick(View v) {
        if(AppUtils2.isNetworkConnected()){
            DynamicListAdapter listAdapter = adapter;
            String rc = data.get("record").toString();
            // The field map is copied to item because the JSONObject declared below reuses the
            // name data and hides the field.
            HashMap item  = data;
            if(StringUtils.isNotEmpty(rc)){
                Message msg = listAdapter.handler.obtainMessage();
                JSONObject data = new JSONObject();
                try {
                    // targetId is static, so setting it before the message is sent makes it
                    // visible to the activity by the time the handler acts.
                    ReadMeContextActivity.targetId = item.get("id").toString();
                    data.put("id",item.get("id").toString());
                    data.put("type","FOLLOWMEREAD");
                    data.put("url", MediaFiles.toDownloadUrl(rc));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msg.obj = data.toString();
                msg.what = 98989899;
                listAdapter.handler.sendMessage(msg);
            }else{
                AppUtils2.showLongToastText(listAdapter.activity.getString(R.string.Norecordingfile));
            }
        }else{
            AppUtils2.showLongToastText(adapter.activity.getString(R.string.tip_network_offline));
        }
    }
}
