/*
 * Click listener that hands a prepared Message to the owning ReadMeFeedAdapter's handler and then
 * dismisses its AlertDialog, so one tap both triggers the action and closes the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

public class DialogMessageClickListener implements View.OnClickListener {
    public final ReadMeFeedAdapter owner;
    public final Message message;
    public final AlertDialog dialog;

    public DialogMessageClickListener(ReadMeFeedAdapter owner, Message message, AlertDialog dialog) {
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
