/*
 * Exit button of a dialog on EditeWorkActivity: closes the activity and then dismisses the dialog,
 * as EducationExitListener does for education.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.EditeWorkActivity;

public class WorkExitListener implements View.OnClickListener {
    public final EditeWorkActivity activity;
    public final AlertDialog dialog;

    public WorkExitListener(EditeWorkActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The dialog is dismissed explicitly, because finish() does not close a dialog the
        // activity shows.
        dialog.dismiss();
    }
}
