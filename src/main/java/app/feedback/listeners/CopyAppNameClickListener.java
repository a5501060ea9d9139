/*
 * On a click, passes the held activity and a fixed app-name string to the activity's static
 * copyToClipboard helper, so that string is copied to the clipboard.
 */
package app.feedback.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

public class CopyAppNameClickListener implements View.OnClickListener {
    public final STFeedBookActivity activity;

    public CopyAppNameClickListener(STFeedBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        STFeedBookActivity.copyToClipboard(activity, "Example-App");
    }
}
