/*
 * Builds a share request for a user-home audio entry: a JSON object with the map's id, type
 * USERHOME and the download url of its "audio" value. It is sent as a string to the owner's
 * handler with what 98989899.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;
import app.fennodex.core.AppLog;

public class UserHomeShareClickListener implements View.OnClickListener {

    public final UserListAdapter owner;
    public final HashMap data;

    public UserHomeShareClickListener(UserListAdapter owner, HashMap data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        UserListAdapter owner = this.owner;
        HashMap data1 = this.data;
        // The map must hold non-null "audio" and "id" entries. Calling toString on a missing entry
        // throws a NullPointerException, which the JSONException catch does not handle, so no
        // message is sent.
        String url = data.get("audio").toString();
        Message msg = owner.handler.obtainMessage();
        String type2  = "USERHOME";
        JSONObject params = new JSONObject();
        try {
            params.put("id", data1.get("id").toString());
            params.put("type", type2);
            params.put("url", MediaFiles.toDownloadUrl(url));
            AppLog.logError("____USERHOME__________",params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.obj = params.toString();
        msg.what = 98989899;
        owner.handler.sendMessage(msg);

    }
}
