package app.teacher.profile2;

import android.app.AlertDialog;
import android.view.View;

/**
 * Confirms the dialog by starting a DeleteFriendTask with the activity's teacherId.
 */
public class ConfirmDeleteFriendClickListener implements View.OnClickListener {

    public final TeacherHomePresenter owner;
    public final AlertDialog dialog;

    public ConfirmDeleteFriendClickListener(TeacherHomePresenter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // teacherId is read when the button is clicked, not when the listener is built.
        String friendId = owner.activity.teacherId;
        new DeleteFriendTask(owner, friendId).start();
        // The dialog closes right after the task starts.
        dialog.dismiss();
    }
}
