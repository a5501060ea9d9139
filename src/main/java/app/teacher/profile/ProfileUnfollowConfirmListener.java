/*
 * Confirm button for unfollowing. It starts a ProfileUnfollowSubscriber for the fragment's
 * teacherId, then closes the dialog right after execute, without waiting for the server.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

public class ProfileUnfollowConfirmListener implements View.OnClickListener {
    public final TeacherProfileFragment host;
    public final AlertDialog dialog;

    public ProfileUnfollowConfirmListener(TeacherProfileFragment host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new ProfileUnfollowSubscriber(this.host, this.host.teacherId).execute();
        this.dialog.dismiss();
    }
}
