/*
 * Click handler that dismisses the AlertDialog passed to its constructor; it holds the
 * SelectTimeTabActivity in a field, but onClick only touches the dialog, and a null dialog would
 * throw on click.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectTimeTabActivity;

public class DismissTimeDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SelectTimeTabActivity activity;
    public DismissTimeDialogClickListener(SelectTimeTabActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
