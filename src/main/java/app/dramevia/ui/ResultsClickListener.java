/*
 * Opens LSResultsActivity for the contest shown in LSAllMatchActivity. It reads contestId, period,
 * languageId and languageName from the activity at click time, not when the listener is built.
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSAllMatchActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;

public class ResultsClickListener implements View.OnClickListener {

    public final LSAllMatchActivity activity;

    public ResultsClickListener(LSAllMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LSResultsActivity.class)
                .putExtra("contestId", activity.contestId)
                .putExtra("period", activity.period)
                .putExtra("languageId", activity.languageId)
                .putExtra("languageName", activity.languageName));
    }


}
