/*
 * Click handler that only dismisses the dialog it was given. The presenter argument is accepted
 * but not stored.
 */
package app.home.dynamic;

import android.app.AlertDialog;
import android.view.View;

public class TeacherAuditDismissClickListener implements View.OnClickListener{
    public final AlertDialog dialog;

    public TeacherAuditDismissClickListener(HomePresenter parent, AlertDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
