/*
 * Closes the AlertDialog given at construction when the view it is attached to is clicked.
 */
package app.dramevia;

import android.app.AlertDialog;
import android.view.View;

public class ContestRulesDismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public ContestRulesDismissDialogListener(ContestRulesFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
