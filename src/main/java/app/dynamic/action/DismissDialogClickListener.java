/*
 * Click handler that only dismisses the dialog it was given; the fragment passed to the
 * constructor is not stored.
 */
package app.dynamic.action;

import android.view.View;

import android.support.v7.app.AlertDialog;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(ReadMeFragment activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
