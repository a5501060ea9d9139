/*
 * Click handler that closes the given dialog and leaves the send-invitation activity open, unlike
 * DismissAndFinishListener.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final SendInvitaionActivity activity;
    public final AlertDialog dialog;

    public DismissDialogListener(SendInvitaionActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
