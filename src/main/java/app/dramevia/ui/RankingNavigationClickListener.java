/*
 * Dialog button on the results screen that closes the given dialog and opens the ranking screen
 * for the activity's language and period.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LS_Ranking_Activity;

public class RankingNavigationClickListener implements View.OnClickListener {
    public final LSResultsActivity activity;
    public final AlertDialog dialog;

    public RankingNavigationClickListener(LSResultsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // languageId, period and languageName are read from the activity at click time, so any
        // changes made after construction are the ones passed.
        Intent it = new Intent(activity, LS_Ranking_Activity.class).putExtra("languageId", activity.languageId)
                .putExtra("period", activity.period)
                .putExtra("languageName", activity.languageName);
        activity.startActivity(it);
    }
}
