/*
 * Button handler for the confirmation dialog that UpdateTimeModelTask shows after a successful
 * save. It first dismisses the dialog and then finishes EditMyModelTimeActivity, leaving the edit
 * screen.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.EditMyModelTimeActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final EditMyModelTimeActivity activity;
    public final AlertDialog dialog;

    public DialogDismissClickListener(EditMyModelTimeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
