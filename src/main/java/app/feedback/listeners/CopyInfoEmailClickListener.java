/*
 * On a click, passes the held activity and a fixed information email address string to the
 * activity's static copyToClipboard helper, which copies it.
 */
package app.feedback.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

public class CopyInfoEmailClickListener implements View.OnClickListener {
    public final STFeedBookActivity activity;

    public CopyInfoEmailClickListener(STFeedBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        STFeedBookActivity.copyToClipboard(activity, "info@mail.example");
    }
}
