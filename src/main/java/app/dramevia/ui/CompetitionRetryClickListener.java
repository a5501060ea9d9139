/*
 * Click handler for the confirm-language dialog's first button: it closes the dialog, then reopens
 * the language confirmation with the activity's current native language id and name.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;

public class CompetitionRetryClickListener implements View.OnClickListener {
    public final LSCompetitionActivity activity;
    public final AlertDialog dialog;

    public CompetitionRetryClickListener(LSCompetitionActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showLanguageConfirmDialog(activity.nativeLangId, activity.nativeLang);
    }
}
