/*
 * Click handler that dismisses the AlertDialog it was built with, whichever view is clicked; it
 * opens no screen and changes no activity state.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSRulesActivity;

public class RulesDismissClickListener implements View.OnClickListener {

    public final LSRulesActivity activity;
    public final AlertDialog dialog;

    public RulesDismissClickListener(LSRulesActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
