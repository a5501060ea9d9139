/*
 * Confirm-button handler for a QuestionListAdapter dialog: on click it sends the prebuilt Message
 * to the adapter's handler, then dismisses the dialog. A Message can be sent only once, so each
 * dialog needs its own.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

public class DialogConfirmClickListener implements View.OnClickListener {
    public final QuestionListAdapter owner;
    public final Message message;
    public final AlertDialog dialog;

    public DialogConfirmClickListener(QuestionListAdapter owner,Message message,AlertDialog dialog){
        this.owner = owner;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.handler.sendMessage(message);
        dialog.dismiss();
    }
}
