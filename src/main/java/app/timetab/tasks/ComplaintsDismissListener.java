/*
 * Click handler that only dismisses its dialog and leaves ComplaintsActivity untouched, unlike the
 * variant that also submits.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.ComplaintsActivity;

public class ComplaintsDismissListener implements View.OnClickListener {
    public final ComplaintsActivity activity;
    /**
     * The dialog to close, fixed at construction.
     */
    public final AlertDialog dialog;

    public ComplaintsDismissListener(ComplaintsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
