/*
 * Click handler that closes the given report activity by calling its finish(), whichever view was
 * tapped.
 */
package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.UserHomeReportActivity;

public class FinishClickListener implements View.OnClickListener {
    public final UserHomeReportActivity activity;

    public FinishClickListener(UserHomeReportActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
