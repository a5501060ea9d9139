/*
 * On a click, calls the activity's static switchToContactTab helper with the held activity. That
 * helper does all of the work.
 */
package app.feedback.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

public class ShowThirdClickListener implements View.OnClickListener {
    public final STFeedBookActivity activity;

    public ShowThirdClickListener(STFeedBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        STFeedBookActivity.switchToContactTab(activity);
    }
}
