/*
 * Handles the save button of a dialog on the CaogaoDetileActivity screen. It closes the dialog and
 * then asks the activity to collect and save the course.
 */
package app.course;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.CaogaoDetileActivity;

public class DraftDialogSaveListener implements View.OnClickListener {
    public final CaogaoDetileActivity activity;
    public final AlertDialog dialog;

    public DraftDialogSaveListener(CaogaoDetileActivity activity2, AlertDialog dialog2) {
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // Saving starts only after the dialog is dismissed.
        this.activity.collectAndSaveCourse();
    }
}
