/*
 * Click handler that opens the activity's translate dialog, passing false and the period given at
 * construction.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;

public class CompetitionSelectClickListener implements View.OnClickListener {
    public final LSCompetitionActivity activity;
    public final String period;

    public CompetitionSelectClickListener(LSCompetitionActivity activity, String period) {
        this.activity = activity;
        // The period is fixed when the listener is made, so each listener keeps its own value.
        this.period = period;
    }

    @Override
    public void onClick(View v) {
        activity.showTranslateDialog(false, period);
    }
}
