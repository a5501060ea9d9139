/*
 * When the network is up, builds a JSON payload for a ReadMe reply (record id, type "READMEREPLY"
 * and download URL) and sends it as a string to the adapter's handler with code 98989899. When
 * offline, it only shows a network toast.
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
import app.fennodex.core.AppUtils2;

public class ReadMeFeedReplyClickListener implements View.OnClickListener {
    public final ReadMeFeedAdapter host;
    public final HashMap params;
    public final JSONObject data;
    public final String url;

    public ReadMeFeedReplyClickListener(ReadMeFeedAdapter readMeFeedAdapter, HashMap params,
                               JSONObject data, String url) {
        this.host = readMeFeedAdapter;
        this.params = params;
        this.data = data;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if(AppUtils2.isNetworkConnected()){
            Message msg = host.handler.obtainMessage();
            JSONObject json = new JSONObject();
            try {
                // As a side effect, the params "id" is stored in a static field of
                // ReadMeContextActivity before the payload is built.
                ReadMeContextActivity.targetId = params.get("id").toString();
                
                json.put("id", data.getString("recordId").toString());
                json.put("type","READMEREPLY");
                json.put("url", MediaFiles.toDownloadUrl(url));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If a field is missing, the catch leaves json partly filled and the message is still
            // sent with whatever was put in.
            msg.obj = json.toString();
            msg.what = 98989899;
            host.handler.sendMessage(msg);
        }else{
            AppUtils2.showLongToastText(host.activity.getString(R.string.tip_network_offline));
        }
    }
}
