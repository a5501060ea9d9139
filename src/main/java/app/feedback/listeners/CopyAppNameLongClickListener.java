/*
 * On a long press, passes the held activity and the fixed app-name string to the activity's static
 * copyToClipboard helper.
 */
package app.feedback.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

public class CopyAppNameLongClickListener implements View.OnLongClickListener {
    public final STFeedBookActivity activity;

    public CopyAppNameLongClickListener(STFeedBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        STFeedBookActivity.copyToClipboard(activity, "Example-App");
        // Returning false leaves the long press unconsumed, so the view may still handle it as a
        // click.
        return false;
    }
}
