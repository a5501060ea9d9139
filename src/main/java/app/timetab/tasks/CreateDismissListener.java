/*
 * Cancel-button handler for a dialog on the create-time screen. It closes the dialog and leaves
 * the activity and its state unchanged.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.CreateTimeActivity;

public class CreateDismissListener implements View.OnClickListener {

    final CreateTimeActivity activity;
    final AlertDialog dialog;

    public CreateDismissListener(CreateTimeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
