/*
 * On a click, calls the activity's static showFeedbackTab helper with the held activity. That
 * helper does all of the work.
 */
package app.feedback.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

public class ShowSecondClickListener implements View.OnClickListener {
    public final STFeedBookActivity activity;

    public ShowSecondClickListener(STFeedBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        STFeedBookActivity.showFeedbackTab(activity);
    }
}
