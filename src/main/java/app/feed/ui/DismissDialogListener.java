/*
 * Click handler that only dismisses the dialog it was given; the owner adapter passed to the
 * constructor is not stored.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(EssayMarkingCommentListAdapter owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
