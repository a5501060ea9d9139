/*
 * Click handler that only dismisses the given dialog on the teacher home screen. The activity
 * stays open, unlike with the close listeners that also call finish.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

public class TeacherHomeDialogDismissListener implements View.OnClickListener {
    public final TeacherHomeActivity activity;
    public final AlertDialog dialog;

    public TeacherHomeDialogDismissListener(TeacherHomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
