/*
 * Click listener for a dialog button that posts a prepared Message to the owner adapter's handler
 * and then dismisses the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

public class MessageSendListener implements View.OnClickListener {

        public final DynamicFeedAdapter owner;
        public final Message message;
        public final AlertDialog dialog;

        public MessageSendListener(DynamicFeedAdapter owner, Message message, AlertDialog dialog) {
            this.owner = owner;
            this.message = message;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The same Message instance is sent each time, and Android rejects a second send of a
            // message still in use.
            owner.handler.sendMessage(message);
            dialog.dismiss();
        }
    }
