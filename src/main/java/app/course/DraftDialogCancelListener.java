/*
 * Handles the cancel button of a dialog on the CaogaoDetileActivity screen. It only closes the
 * dialog and leaves the activity and its input as they are.
 */
package app.course;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.CaogaoDetileActivity;

public class DraftDialogCancelListener implements View.OnClickListener {
    public final CaogaoDetileActivity activity;
    public final AlertDialog dialog;

    public DraftDialogCancelListener(CaogaoDetileActivity activity2, AlertDialog dialog2) {
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
