/*
 * Click listener for a dialog button. It sends a Message prepared by the caller to the owning
 * adapter's handler and then dismisses the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

    public class SendMessageDialogListener implements View.OnClickListener {
        public final AlertDialog dialog;
        public final Message message;
        public final UserDynamicAdapter owner;

        public SendMessageDialogListener(UserDynamicAdapter h, Message message, AlertDialog dialog) {
            this.owner = h;
            this.message = message;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The message's what and obj are set by whoever built the listener; this line only
            // delivers it.
            owner.handler.sendMessage(message);
            dialog.dismiss();
        }
    }
