/*
 * Exit button of a dialog on AddEducationActivity: closes the activity and then dismisses the
 * dialog.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.AddEducationActivity;

public class EducationExitListener implements View.OnClickListener {
    public final AddEducationActivity activity;
    public final AlertDialog dialog;

    public EducationExitListener(AddEducationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The dialog is dismissed explicitly in the same click, because finish() does not close a
        // dialog the activity shows.
        dialog.dismiss();
    }
}
