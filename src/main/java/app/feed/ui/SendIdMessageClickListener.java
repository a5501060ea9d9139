/*
 * Click listener in a dialog from the read-me comment list. It sends the item's id to the owning
 * adapter's handler as message 23232 and then closes the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

    public class SendIdMessageClickListener implements View.OnClickListener {
        public final JSONObject json;
        public final AlertDialog dialog;
        public final ReadMeCommentAdapter owner;

        public SendIdMessageClickListener(ReadMeCommentAdapter h, JSONObject jSONObject, AlertDialog alertDialog) {
            this.owner = h;
            this.json = jSONObject;
            this.dialog = alertDialog;
        }

        public void onClick(View v) {
            // obtainMessage takes a message from the pool with its target already set to this
            // handler.
            Message msg = owner.handler.obtainMessage();
            msg.what = 23232;
            // If id is missing, the error is printed and the message is still sent, with a null
            // obj.
            try {
                msg.obj = json.getString("id").toString();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            owner.handler.sendMessage(msg);
            dialog.dismiss();
        }

    }
