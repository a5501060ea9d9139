/*
 * Click handler for the dialog that AcceptInvitationSubscriber shows. It opens
 * ProfessorTabActivity from the confirm-accept screen and then dismisses the dialog.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.ProfessorTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

public class ProfessorTabClickListener implements View.OnClickListener {
    public final ConfirmAcceptActivity activity;
    public final AlertDialog dialog;
    public ProfessorTabClickListener(ConfirmAcceptActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ProfessorTabActivity.class));
        // The confirm-accept activity stays open beneath the new screen, and only the dialog
        // closes.
        dialog.dismiss();
    }
}
