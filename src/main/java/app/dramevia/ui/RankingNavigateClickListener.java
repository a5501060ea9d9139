/*
 * Click handler on an LSRulesActivity dialog: it dismisses the dialog and then opens
 * LS_Ranking_Activity. It passes the activity's languageId, period and languageName as extras with
 * the same names.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSRulesActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LS_Ranking_Activity;

public class RankingNavigateClickListener implements View.OnClickListener {

    public final LSRulesActivity activity;
    public final AlertDialog dialog;

    public RankingNavigateClickListener(LSRulesActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The extras are read when the button is clicked, so they reflect the activity's fields at
        // that moment.
        activity.startActivity(new Intent(activity, LS_Ranking_Activity.class).putExtra("languageId", activity.languageId ).putExtra("period", activity.period).putExtra("languageName", activity.languageName));
    }

}
