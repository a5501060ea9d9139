/*
 * Posts the "memberId" value from one JSON row to the adapter's handler as message 565 when the
 * row is clicked. If the key is missing, getString throws before obj and what are set. The message
 * is then still sent, with what left at 0 and obj null.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMemberClickListener implements View.OnClickListener{
    public final ThumbListAdapter adapter;
    public final JSONObject memberJson;
    public SendMemberClickListener(ThumbListAdapter adapter, JSONObject object){
        this.adapter = adapter;
        this.memberJson = object;
    }
    @Override
    public void onClick(View v) {
        // The Message is created directly, so sendMessage sets the handler as its target.
        Message message = new Message();
        try {
            message.obj = memberJson.getString("memberId");
            message.what = 565;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.handler.sendMessage(message);
    }
}
