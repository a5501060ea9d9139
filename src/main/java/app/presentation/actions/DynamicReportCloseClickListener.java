/*
 * Close button handler for the dynamic report screen that finishes the activity at once, whichever
 * panel is showing, unlike the back handler.
 */
package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

public class DynamicReportCloseClickListener implements View.OnClickListener {
    public final DynamicReportActivity activity;

    public DynamicReportCloseClickListener(DynamicReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
