/*
 * Close button handler for the report screen that finishes the activity straight away, whatever
 * panel is shown.
 */
package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ReportActivity;

public class ReportCloseClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportCloseClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
