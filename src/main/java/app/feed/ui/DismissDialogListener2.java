/*
 * Dismisses the AlertDialog passed in at construction whenever the bound view is clicked; the
 * adapter argument is not stored.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener2 implements View.OnClickListener {
    private final AlertDialog dialog;

    public DismissDialogListener2(CommentAdapter4 adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
