/*
 * Handles a dialog's confirm button. A click starts a ClearFlagTask for the HomePresenter and then
 * dismisses the dialog.
 */
package app.home.dynamic;

import android.app.AlertDialog;
import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final HomePresenter owner;
    public ConfirmClickListener(HomePresenter presenter, AlertDialog dialog) {
        this.owner = presenter;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The task is started before the dialog closes. The dialog is dismissed whatever the task
        // later does.
        new ClearFlagTask(owner).start2();
        dialog.dismiss();
    }
}
