/*
 * Exit button of the competition dialog: it dismisses the dialog, runs ActivityCleaner on the
 * activity, then finishes the activity.
 */
package app.dramevia.ui;

import android.view.View;

import app.media.files.ActivityCleaner;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;

public class CompetitionExitClickListener implements View.OnClickListener {
    public final LSCompetitionActivity activity;

    public CompetitionExitClickListener(LSCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before finish, so it is not left showing over a closing activity.
        activity.dialog.dismiss();

        new ActivityCleaner(activity).clean();
        activity.finish();
    }
}
