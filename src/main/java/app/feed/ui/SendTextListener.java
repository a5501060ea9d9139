/*
 * Click handler that sends an item's "content" text as obj of message 324324 to the match list
 * adapter's handler.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class SendTextListener implements View.OnClickListener {
    public final MatchListAdapter host;
    public final JSONObject data;

    public SendTextListener(MatchListAdapter matchListAdapter, JSONObject data) {
        this.host = matchListAdapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Message m = host.handler.obtainMessage();
        m.what = 324324;
        try {
            m.obj = data.getString("content").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The message is sent even when "content" is missing; obj is then left null.
        host.handler.sendMessage(m);
    }
}
