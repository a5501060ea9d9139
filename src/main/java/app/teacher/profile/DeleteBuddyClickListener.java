package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

/**
 * Starts removing the teacher from the buddy list, then dismisses the dialog.
 */
public class DeleteBuddyClickListener implements View.OnClickListener {

    private final TeacherProfileFragment host;
    private final AlertDialog dialog;

    public DeleteBuddyClickListener(TeacherProfileFragment host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The removal task receives the teacher id read from the host at click time.
        new DeleteBuddyTask(this.host, this.host.teacherId).execute();
        this.dialog.dismiss();
    }
}
