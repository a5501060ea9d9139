/*
 * Closes the given AlertDialog on click. The HomePresenter argument is accepted but never stored
 * or used.
 */
package app.home.dynamic;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public DismissDialogListener(HomePresenter presenter, final AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public final AlertDialog alertDialog;

    @Override
    public void onClick(View view) {
        alertDialog.dismiss();
    }
}
