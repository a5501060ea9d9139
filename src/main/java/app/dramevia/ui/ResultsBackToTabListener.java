/*
 * Dialog button on the results screen that dismisses the dialog and starts DrameViaTabActivity.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;

public class ResultsBackToTabListener implements View.OnClickListener {
    public final LSResultsActivity activity;
    public final AlertDialog dialog;

    public ResultsBackToTabListener(LSResultsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A plain intent with no flags or extras is used, and the results activity is not finished
        // here, so it stays on the back stack.
        Intent intent = new Intent(activity, DrameViaTabActivity.class);
        activity.startActivity(intent);
    }
}
