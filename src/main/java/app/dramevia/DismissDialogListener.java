/*
 * Click listener that only dismisses the dialog it was given.
 */
package app.dramevia;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    /**
     * The fragment argument is accepted but not stored.
     */
    public DismissDialogListener(DrameViaDetailFragment info_frament_layout, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
