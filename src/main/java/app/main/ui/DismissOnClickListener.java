/*
 * Click listener that closes the AlertDialog it was built with. It also keeps the owning
 * BaseActivity in a field, but onClick uses only the dialog.
 */
package app.main.ui;

import app.fennodex.main.ui.view.activity.BaseActivity;

import android.app.AlertDialog;
import android.view.View;

public class DismissOnClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final BaseActivity owner;

    public DismissOnClickListener(BaseActivity baseActivity, AlertDialog alertDialog) {
        this.owner = baseActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
