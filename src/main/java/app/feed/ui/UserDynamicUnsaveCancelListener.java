/*
 * Cancel button for an unsave confirmation: a tap only dismisses the dialog, and the adapter
 * argument is not stored.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class UserDynamicUnsaveCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public UserDynamicUnsaveCancelListener(UserDynamicAdapter adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
