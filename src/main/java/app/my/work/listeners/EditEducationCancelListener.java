/*
 * Dialog button for the edit-education screen. It finishes the whole activity and then dismisses
 * the dialog, so choosing it leaves the screen instead of returning to the form.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.EditeEducationActivity;

public class EditEducationCancelListener implements View.OnClickListener {

    public final EditeEducationActivity activity;
    public final AlertDialog dialog;

    public EditEducationCancelListener(EditeEducationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        dialog.dismiss();
    }
}
