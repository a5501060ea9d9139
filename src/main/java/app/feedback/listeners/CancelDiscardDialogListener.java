/*
 * Closes an alert dialog on click and then signals the handler it was given with the empty message
 * 99994. The code that handles that message decides what follows.
 */
package app.feedback.listeners;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

public class CancelDiscardDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final STFeedBookActivity activity;
    public final Handler handler;

    public CancelDiscardDialogListener(STFeedBookActivity activity, AlertDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The message is only queued, so whatever handles it runs after this click has returned
        // and the dialog is already dismissed.
        handler.sendEmptyMessage(99994);
    }
}
