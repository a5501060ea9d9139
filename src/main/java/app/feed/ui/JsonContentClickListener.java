/*
 * Reads "content" from a comment's JSON and passes it to the owning CommentAdapter4's handler as a
 * message with what 21324, then dismisses the dialog. If the key is missing, the exception is only
 * printed and content stays null, so no message is sent but the dialog still closes.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.StringUtils;

public class JsonContentClickListener implements  View.OnClickListener {
   public final CommentAdapter4 owner;

    public final JSONObject json;

    public final AlertDialog dialog;

    public JsonContentClickListener(CommentAdapter4 owner, JSONObject json, AlertDialog dialog) {
        this.json = json;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
       String content = null;
        try {
            content = json.getString("content").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(StringUtils.isNotEmpty(content)) {
            Message message =  owner.handler.obtainMessage();
            message.what = 21324;
            message.obj = content;
            owner.handler.sendMessage(message);
        }
            dialog.dismiss();
    }
}
