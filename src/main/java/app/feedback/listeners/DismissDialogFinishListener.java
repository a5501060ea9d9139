/*
 * Closes a dialog and then finishes the activity that showed it. SubmitFeedbackTask uses it for
 * the button of its success dialog.
 */
package app.feedback.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

public class DismissDialogFinishListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final STFeedBookActivity activity;

    public DismissDialogFinishListener(STFeedBookActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the activity finishes, so it is not still attached when
        // the activity goes away.
        dialog.dismiss();
        activity.finish();
    }
}
