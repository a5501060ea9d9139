/*
 * Confirms a pause from a dialog button: each click starts a PauseInvitationTask for the detail
 * activity's invitation and then dismisses the dialog that holds the button.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

/**
 * A click starts PauseInvitationTask and then closes the dialog.
 */
public class ConfirmPauseInvitationListener implements View.OnClickListener {

    public final InvitaionDetailActivity detailActivity;

    public final AlertDialog dialog;

    public ConfirmPauseInvitationListener(InvitaionDetailActivity activity, AlertDialog dialog) {
        this.detailActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The id is read when the click happens, so the task gets whatever invitationId the
        // activity holds at that moment, not at construction.
        String type = detailActivity.invitationId;
        new PauseInvitationTask(detailActivity, type).execute();
        dialog.dismiss();
    }
}
