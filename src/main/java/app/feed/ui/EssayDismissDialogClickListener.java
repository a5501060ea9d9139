/*
 * Each click only dismisses the AlertDialog given at construction; the EssayAdapter argument is
 * not stored.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class EssayDismissDialogClickListener implements View.OnClickListener{
    private final AlertDialog alertDialog;
	public EssayDismissDialogClickListener(EssayAdapter adapter, AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
	}

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
