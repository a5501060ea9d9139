/*
 * Click handler that dismisses the AlertDialog it was built with, closing a dialog on the results
 * screen with no further action.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final LSResultsActivity activity;
    public final AlertDialog dialog;

    public DialogDismissClickListener(LSResultsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
