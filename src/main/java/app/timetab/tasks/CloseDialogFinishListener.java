/*
 * Click handler that dismisses the given dialog and then finishes the create-time activity, so the
 * dialog is closed before its host screen goes away.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.CreateTimeActivity;

public class CloseDialogFinishListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CreateTimeActivity activity;

    public CloseDialogFinishListener(CreateTimeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
