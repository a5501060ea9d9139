/*
 * Click listener that dismisses the AlertDialog it was built with, whichever view it is attached
 * to.
 */
package app.home.dynamic;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener(HomePresenter homePresenter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
