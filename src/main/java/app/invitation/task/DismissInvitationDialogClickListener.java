/*
 * Click handler that only dismisses the given AlertDialog. CheckTeacherAuditTask attaches it to
 * the confirm button of its already-submitted dialog, and onClick never reads the stored
 * InvitaionDetailActivity.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

public class DismissInvitationDialogClickListener implements View.OnClickListener{
    public final AlertDialog dialog;
    public final InvitaionDetailActivity activity;
    public DismissInvitationDialogClickListener(InvitaionDetailActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
