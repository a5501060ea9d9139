/*
 * On a click, calls the activity's static confirmExit helper with the held activity. What is shown
 * or done next is decided inside that helper.
 */
package app.feedback.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

public class ShowFirstClickListener implements View.OnClickListener {
    public final STFeedBookActivity activity;

    public ShowFirstClickListener(STFeedBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        STFeedBookActivity.confirmExit(activity);
    }
}
