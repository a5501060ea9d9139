/*
 * Click handler that only dismisses the dialog passed to its constructor; the adapter argument is
 * neither stored nor used.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogListener(DynamicFeedAdapter detailOwner, AlertDialog myPostActivityDeleteDialog) {
        this.dialog = myPostActivityDeleteDialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
