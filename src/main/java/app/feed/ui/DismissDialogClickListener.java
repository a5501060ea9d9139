/*
 * Dismisses the given AlertDialog when the view is clicked; the owner adapter argument is accepted
 * but not stored.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(DrameViaAdapter owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
