/*
 * Closes the given dialog and then finishes the owner's activity, so one tap both dismisses the
 * prompt and leaves the screen.
 */
package app.timetable.appointment;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissFinishListener implements View.OnClickListener {
    public final ContractDialogManager owner;
    public final AlertDialog dialog;
    public DialogDismissFinishListener(ContractDialogManager owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
