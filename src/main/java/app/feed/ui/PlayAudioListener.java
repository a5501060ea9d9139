/*
 * Click handler that passes an item's "audio" string and the whole item JSON to the user home
 * adapter's sendUserHomeLog; a missing "audio" field only prints the stack trace.
 */
package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayAudioListener implements View.OnClickListener {
    public final UserHomeAdapter host;
    public final JSONObject data;

    public PlayAudioListener(UserHomeAdapter userHomeAdapter, JSONObject data) {
        this.host = userHomeAdapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        try {
            host.sendUserHomeLog(data.getString("audio").toString(), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
