/*
 * Click listener that dismisses the AlertDialog passed to its constructor each time a view it is
 * attached to is clicked.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener{
    public final AlertDialog dialog;

    public DismissClickListener(DynamicFeedAdapter dynamicFeedAdapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
