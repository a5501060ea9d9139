/*
 * On a long press, passes the held activity and the fixed phone number string to the activity's
 * static copyToClipboard helper.
 */
package app.feedback.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

public class CopyPhoneLongClickListener implements View.OnLongClickListener {
    public final STFeedBookActivity activity;

    public CopyPhoneLongClickListener(STFeedBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        STFeedBookActivity.copyToClipboard(activity, "5550100123");
        // Returning false leaves the long press unconsumed, so the view may still handle it as a
        // click.
        return false;
    }
}
