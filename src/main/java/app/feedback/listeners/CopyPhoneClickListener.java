/*
 * On a click, passes the held activity and a fixed phone number string to the activity's static
 * copyToClipboard helper, which copies it.
 */
package app.feedback.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

public class CopyPhoneClickListener implements View.OnClickListener {
    public final STFeedBookActivity activity;

    public CopyPhoneClickListener(STFeedBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        STFeedBookActivity.copyToClipboard(activity, "5550100123");
    }
}
