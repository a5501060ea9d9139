/*
 * Dismisses the dialog it was given when the bound view is clicked, leaving the detail screen
 * open.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

public class InvitationDetailDismissClickListener implements View.OnClickListener {

    public final InvitaionDetailActivity activity;
    public final AlertDialog dialog;

    public InvitationDetailDismissClickListener(InvitaionDetailActivity activity,AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
