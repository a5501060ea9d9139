/*
 * Click listener that only dismisses the AlertDialog it was built with and changes nothing else.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class FeedUnsaveCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public FeedUnsaveCancelClickListener(DynamicFeedAdapter adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
