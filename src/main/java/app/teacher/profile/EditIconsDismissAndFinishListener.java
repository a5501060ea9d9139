/*
 * Button handler for a dialog shown over EditIconsActivity that dismisses the dialog and then
 * finishes the activity; both are fixed at construction.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;

public class EditIconsDismissAndFinishListener implements View.OnClickListener {
    public final EditIconsActivity activity;
    public final AlertDialog dialog;
    public EditIconsDismissAndFinishListener(EditIconsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog while its activity is still running; finish then ends
        // the activity.
        dialog.dismiss();
        activity.finish();
    }
}
