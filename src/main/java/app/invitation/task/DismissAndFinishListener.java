/*
 * Click handler that closes the given dialog and then finishes the send-invitation activity.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

public class DismissAndFinishListener implements View.OnClickListener {
    public final SendInvitaionActivity activity;
    public final AlertDialog dialog;

    public DismissAndFinishListener(SendInvitaionActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the dialog's window is not left attached to an activity that is
        // finishing.
        dialog.dismiss();
        activity.finish();
    }
}
