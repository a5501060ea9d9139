/*
 * Holds one AlertDialog from construction and dismisses it on each click of the view it is
 * attached to; one instance per dialog.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the dialog when clicked.
 */
public class DismissDialogListener implements View.OnClickListener {

    private final AlertDialog dialog;

    public DismissDialogListener(TeacherProfileFragment host, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
