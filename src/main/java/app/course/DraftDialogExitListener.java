/*
 * Handles the exit button of a dialog on the CaogaoDetileActivity screen. It finishes the activity
 * without saving, then closes the dialog.
 */
package app.course;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.CaogaoDetileActivity;

public class DraftDialogExitListener implements View.OnClickListener {
    public final CaogaoDetileActivity activity;
    public final AlertDialog dialog;

    public DraftDialogExitListener(CaogaoDetileActivity activity2, AlertDialog dialog2) {
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules teardown, so the dialog can still be dismissed afterwards.
        this.activity.finish();

        this.dialog.dismiss();
    }
}
