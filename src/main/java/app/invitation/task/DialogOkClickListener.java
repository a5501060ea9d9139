/*
 * Handles the OK button of the publish-success dialog: it resets the public invitation filter to
 * "all", switches the main tab to index 1 and the inner tab to index 0, then closes the sending
 * screen and the dialog.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

public class DialogOkClickListener implements View.OnClickListener {

    public final SendInvitaionActivity activity;
    public final AlertDialog dialog;

    public DialogOkClickListener(SendInvitaionActivity activity,AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PublicinvitationTabActivity.filterChanged = true;
        PublicinvitationTabActivity.lessonType = "all";
        // Both tabHost fields are static and must already be set, or these calls throw
        // NullPointerException.
        MainActivity.tabHost.setCurrentTab(1);
        LessonsInvitationsTabActivity.tabHost.setCurrentTab(0);
        activity.finish();
        dialog.dismiss();
    }
}
