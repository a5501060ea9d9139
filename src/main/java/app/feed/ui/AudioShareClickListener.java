/*
 * On click, builds a JSON share payload from the clicked feed item's map and posts it as a string
 * to the adapter's handler with code 98989899. The handler side, not this listener, acts on the
 * share.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import app.media.files.MediaFiles;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 音频
public class AudioShareClickListener implements View.OnClickListener {
    public final HotDynamicAdapter host;
    public final HashMap data;

    public AudioShareClickListener(HotDynamicAdapter host, HashMap data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        HotDynamicAdapter adapter = this.host;
        // The "audio" entry is read before anything else, so a missing key makes toString() throw
        // before any message is built.
        String audiopath = this.data.get("audio").toString();
        HashMap audioitem = this.data;
        android.os.Message msg = adapter.handler.obtainMessage();
        JSONObject openShareJson = new JSONObject();
        try {
            openShareJson.put("id", audioitem.get("id").toString());
            openShareJson.put("type", "DYNAMIC");
            openShareJson.put("url", MediaFiles.toDownloadUrl(audiopath));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        msg.obj = openShareJson.toString();
        msg.what = 98989899;
        adapter.handler.sendMessage(msg);
    }
}
