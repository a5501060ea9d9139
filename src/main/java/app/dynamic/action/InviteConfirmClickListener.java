/*
 * Confirm handler for an invitation. It starts a background task with the activity's inviteId,
 * then dismisses the dialog and finishes the activity.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;

public class InviteConfirmClickListener implements View.OnClickListener {
    public final InvitefriendsActivity activity;
    public final AlertDialog dialog;

    public InviteConfirmClickListener(InvitefriendsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The task is created before finish, so it receives the activity while that activity is
        // still open.
        new LoadInvitationListTask(activity, activity.inviteId).start2();
        dialog.dismiss();
        activity.finish();

    }
}
