/*
 * Click handler for TeacherListPresenter dialogs that just dismisses the AlertDialog it holds,
 * with no request and no state change.
 */
package app.user.relation;

import android.app.AlertDialog;
import android.view.View;

public class CancelTeacherDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CancelTeacherDialogListener(TeacherListPresenter presenter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
