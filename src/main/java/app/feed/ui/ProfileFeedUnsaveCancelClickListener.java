/*
 * Dismisses the given AlertDialog when its cancel control is tapped. The owner adapter passed to
 * the constructor is not kept.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class ProfileFeedUnsaveCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ProfileFeedUnsaveCancelClickListener(DynamicAdapter owner, AlertDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
