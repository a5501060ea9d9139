/*
 * Click handler that dismisses the given AlertDialog and then starts DrameViaTabActivity with a
 * plain intent that has no extras. The LSRulesActivity is not finished, so it stays beneath the
 * new screen.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSRulesActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;

public class RulesTabOpenListener implements View.OnClickListener {

    public final LSRulesActivity activity;
    public final AlertDialog dialog;

    public RulesTabOpenListener(LSRulesActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, DrameViaTabActivity.class);
        activity.startActivity(intent);
    }

}
