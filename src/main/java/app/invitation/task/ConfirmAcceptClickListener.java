/*
 * Click handler that asks the confirm-accept screen to show its top-up dialog for the stored
 * proposalId, always passing false as the first argument.
 */
package app.invitation.task;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

public class ConfirmAcceptClickListener implements View.OnClickListener {
    public final ConfirmAcceptActivity activity;
    public final String proposalId;
    public ConfirmAcceptClickListener(ConfirmAcceptActivity activity,String proposalId) {
        this.activity = activity;
        this.proposalId = proposalId;
    }

    @Override
    public void onClick(View v) {
        activity.showTopupDialog(false,proposalId);
    }
}
