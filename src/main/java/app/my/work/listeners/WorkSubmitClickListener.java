/*
 * Click handler that passes the submit tap to AddWorkActivity.confirmExit; everything after that
 * call is handled in the activity.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;

public class WorkSubmitClickListener implements View.OnClickListener {
    public final AddWorkActivity activity;

    public WorkSubmitClickListener(AddWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
