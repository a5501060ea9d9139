/*
 * Opens LSResultsActivity from LSAllMatchActivity with empty contestId and period extras. Only the
 * activity's languageId and languageName carry values.
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSAllMatchActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;

public class DefaultResultsClickListener implements View.OnClickListener {

    public final LSAllMatchActivity activity;

    public DefaultResultsClickListener(LSAllMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty strings are sent rather than leaving the extras out, so the receiving activity
        // finds both keys present.
        activity.startActivity(new Intent(activity, LSResultsActivity.class)
                .putExtra("contestId", "")
                .putExtra("period", "")
                .putExtra("languageId", activity.languageId)
                .putExtra("languageName", activity.languageName));
    }


}
