/*
 * Confirm button for a dialog on the tourist home list: it starts the login flow through the
 * loader's activity, then dismisses the dialog.
 */
package app.tourist.dynamic;

import android.app.AlertDialog;
import android.view.View;

public class DialogConfirmClickListener implements View.OnClickListener {
    public final TouristHomeListLoader activity;
    public final AlertDialog dialog;

    public DialogConfirmClickListener(TouristHomeListLoader activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.activity.startLoginActivity();
        dialog.dismiss();
    }
}
