/*
 * Handles the confirm button of the share-success dialog. It starts an invitation list load for
 * the activity's readme id, dismisses the dialog, then finishes the activity.
 */
package app.dynamic.invite;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;

public class ShareDialogConfirmListener implements View.OnClickListener {
    public final InvitereadmeActivity activity;
    public final AlertDialog dialog;

    public ShareDialogConfirmListener(InvitereadmeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String invitationId = activity.readmeId;
        new InviteListLoadTask(activity, invitationId).start2();

        // The dialog is dismissed before finish so it is not left attached to a closing activity
        // window.
        dialog.dismiss();
        activity.finish();
    }
}
