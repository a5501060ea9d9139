/*
 * Click handler that only dismisses its AlertDialog. The TeacherProfileFragment argument is
 * accepted but not stored.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener(TeacherProfileFragment activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
