/*
 * A click listener that only dismisses the dialog it was built with; it is meant for a dialog
 * button whose job is to close that dialog.
 */
package app.my.task.account;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(PhotoPresenter presenter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
