/*
 * Click handler that only dismisses the AlertDialog given at construction; the
 * ConfirmAcceptActivity is kept in a field, but onClick does not read it.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

public class DismissDialogClickListener implements View.OnClickListener{
    public final AlertDialog dialog;
    public final ConfirmAcceptActivity activity;
    public DismissDialogClickListener(ConfirmAcceptActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
