/*
 * Confirm-button handler used by CreateTimeTask's success dialog. It closes the dialog and then
 * finishes the create-time activity.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.CreateTimeActivity;

public class CreateDoneListener implements View.OnClickListener {

    final CreateTimeActivity activity;
    final AlertDialog dialog;

    public CreateDoneListener(CreateTimeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it is not still attached when its activity goes away.
        dialog.dismiss();
        activity.finish();
    }
}
