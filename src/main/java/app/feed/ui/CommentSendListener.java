/*
 * Click handler for a comment dialog's send button. It posts a message with what 12321 and the
 * item's "comment" text to the owning ReadMeCommentAdapter's handler, then closes the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentSendListener implements View.OnClickListener {
    public final ReadMeCommentAdapter owner;
    public final JSONObject data;
    public final AlertDialog dialog;

    public CommentSendListener(ReadMeCommentAdapter owner, JSONObject data, AlertDialog dialog) {
        this.owner = owner;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final Message msg = owner.handler.obtainMessage();
        msg.what = 12321;
        try {
            // If "comment" is missing, the message is still sent, with a null obj.
            msg.obj = data.getString("comment").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.handler.sendMessage(msg);
        dialog.dismiss();
    }
}
