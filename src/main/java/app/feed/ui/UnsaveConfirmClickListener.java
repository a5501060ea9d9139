/*
 * Posts the prepared Message to the owner's handler on click and then dismisses the dialog, so the
 * message is always sent before the confirming dialog closes.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

public class UnsaveConfirmClickListener implements View.OnClickListener{
    public final DynamicAdapter owner;
    public final Message message;
    public final AlertDialog   dialog;

    public UnsaveConfirmClickListener(DynamicAdapter owner, Message message, AlertDialog dialog) {
        this.owner = owner;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.handler.sendMessage(message);
        dialog.dismiss();
    }
}
