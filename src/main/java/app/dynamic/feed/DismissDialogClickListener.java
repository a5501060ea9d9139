/*
 * Closes the given dialog on click. The fragment argument is accepted but not kept.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogClickListener(DynamicFeedFragment host, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
