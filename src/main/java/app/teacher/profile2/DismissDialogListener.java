/*
 * Click handler that only closes the given dialog; the presenter argument is accepted but not
 * stored.
 */
package app.teacher.profile2;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;
    
    public DismissDialogListener(TeacherHomePresenter owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
