/*
 * Close button handler for the sorting screen that finishes the activity whenever it is clicked.
 */
package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.SortingActivity;

public class SortingCloseClickListener implements View.OnClickListener {
    public final SortingActivity activity;

    public SortingCloseClickListener(SortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
