/*
 * Closes the given AlertDialog when the view is clicked; the DialogListener passed to the
 * constructor is not stored.
 */
package app.main.ui;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(DialogListener dialogListener, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
