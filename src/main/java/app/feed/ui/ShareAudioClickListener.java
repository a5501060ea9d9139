/*
 * On click, builds a JSON share request from the row's map, with its id, the fixed type USERHOME
 * and a download URL made from the audio path, and sends it as a string to the owning
 * BrowseTeacherListAdapter's handler under what 98989899.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;

public class ShareAudioClickListener implements View.OnClickListener {
    public final BrowseTeacherListAdapter owner;
    public final HashMap data;

    public ShareAudioClickListener(BrowseTeacherListAdapter owner, HashMap data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        String path = data.get("audio").toString();

        Message message = owner.handler.obtainMessage();
        JSONObject object = new JSONObject();
        try {
            object.put("id", data.get("id").toString());
            object.put("type", "USERHOME");
            object.put("url", MediaFiles.toDownloadUrl(path));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.obj = object.toString();
        message.what = 98989899;
        owner.handler.sendMessage(message);
    }
}
