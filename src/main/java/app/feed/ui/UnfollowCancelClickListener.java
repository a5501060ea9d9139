/*
 * On click, dismisses the captured AlertDialog and does nothing else, so cancelling starts no
 * unfollow work.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class UnfollowCancelClickListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public UnfollowCancelClickListener(DynamicFeedAdapter owner, AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
