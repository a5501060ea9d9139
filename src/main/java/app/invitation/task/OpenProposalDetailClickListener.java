/*
 * Click handler for the View button of the already-sent dialog in CreateProposalTask. It opens
 * ProposalDetailActivity with the stored proposalId as the id extra, using the confirm-accept
 * screen as the launching context, and then dismisses the dialog.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ProposalDetailActivity;

public class OpenProposalDetailClickListener implements View.OnClickListener{
    public final AlertDialog dialog;
    public final String proposalId;
    public final ConfirmAcceptActivity activity;
    public OpenProposalDetailClickListener(ConfirmAcceptActivity activity, String proposalId, AlertDialog dialog){
        this.activity = activity;
        this.proposalId = proposalId;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(this.activity, ProposalDetailActivity.class).putExtra("id",this.proposalId));
        dialog.dismiss();
    }
}
