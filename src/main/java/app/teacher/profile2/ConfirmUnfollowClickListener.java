/*
 * Click handler for an unfollow confirmation dialog: it starts UnfollowTeacherTask for the
 * activity's teacherId and closes the dialog.
 */
package app.teacher.profile2;

import android.app.AlertDialog;
import android.view.View;

public class ConfirmUnfollowClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final TeacherHomePresenter owner;

    public ConfirmUnfollowClickListener(TeacherHomePresenter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // teacherId is read at click time, not when the listener is built. The dialog closes right
        // after the task is started.
        String friendId = owner.activity.teacherId;
        new UnfollowTeacherTask(owner, friendId).start2();
        dialog.dismiss();
    }
}
