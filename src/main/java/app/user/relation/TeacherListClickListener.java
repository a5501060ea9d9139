/*
 * Confirm handler for the teacher list dialog: it starts HideApplyTutorTask with the presenter's
 * activity and closes the dialog right away, without waiting for the task.
 */
package app.user.relation;

import android.app.AlertDialog;
import android.view.View;

import app.ui.callbacks.HideApplyTutorTask;

public class TeacherListClickListener implements View.OnClickListener {

    public final TeacherListPresenter presenter;
    public final AlertDialog dialog;

    public TeacherListClickListener(TeacherListPresenter presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new HideApplyTutorTask(presenter.activity).start2();
        dialog.dismiss();
    }
}
