/*
 * Dismiss listener for a competition dialog; it keeps the activity, and its onDismiss body is
 * empty, so closing the dialog changes nothing.
 */
package app.dramevia.ui;

import android.content.DialogInterface;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;

public class CompetitionDismissListener implements DialogInterface.OnDismissListener {
    public final LSCompetitionActivity activity;

    public CompetitionDismissListener(LSCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
