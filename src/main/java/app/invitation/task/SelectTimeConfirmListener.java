/*
 * Click handler for the time-selection confirmation dialog. It starts SelectTimeSubscriber with
 * the tutor and lesson ids, then dismisses the dialog without waiting for the update to finish.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectTimeTabActivity;

public class SelectTimeConfirmListener implements View.OnClickListener {
    public final SelectTimeTabActivity activity;
    public final String tutorId;
    public final String lessonId;
    public final AlertDialog dialog;

    public SelectTimeConfirmListener(SelectTimeTabActivity activity,
                                     String tutorId, String lessonId, AlertDialog dialog) {
        this.activity = activity;
        this.tutorId = tutorId;
        this.lessonId = lessonId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        new SelectTimeSubscriber(activity, tutorId, lessonId).start2();
        dialog.dismiss();
    }
}
