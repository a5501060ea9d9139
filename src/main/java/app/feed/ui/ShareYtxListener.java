/*
 * Click handler that closes the popup and sends the chat message's thumbnail URL to the message
 * adapter's handler as code 994343, wrapped in a JSON object under "ytx_url".
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareYtxListener implements View.OnClickListener {
    public final M2mMessageAdapter owner;
    public final PopupWindow popup;
    public final M2mMessageAdapter.ChatMessage info;

    public ShareYtxListener(M2mMessageAdapter ymPostCommentActivity, PopupWindow popup, M2mMessageAdapter.ChatMessage ytxrow) {
        owner = ymPostCommentActivity;
        this.popup = popup;
        info = ytxrow;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        JSONObject json = new JSONObject();
        Message m = owner.handler.obtainMessage();
        try {
            json.put("ytx_url", info.getThumbUrl());
            // The JSONObject itself, not its string form, goes into obj, so the handler must cast
            // it back.
            m.obj = json;
            m.what = 994343;
            owner.handler.sendMessage(m);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
