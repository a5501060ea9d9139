/*
 * On a long press, passes the held activity and a fixed email address string to the activity's
 * static copyToClipboard helper.
 */
package app.feedback.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

public class CopyEmailLongClickListener implements View.OnLongClickListener {
    public final STFeedBookActivity activity;

    public CopyEmailLongClickListener(STFeedBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        STFeedBookActivity.copyToClipboard(activity, "feedback@mail.example");
        // Returning false leaves the long press unconsumed, so the view may still handle it as a
        // click.
        return false;
    }
}
