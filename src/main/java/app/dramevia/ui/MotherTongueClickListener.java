/*
 * Click handler for the dialog's second button. It dismisses the dialog and opens
 * MotherTongueActivity with request code 12, which the competition activity receives when that
 * screen returns.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.MotherTongueActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;

public class MotherTongueClickListener implements View.OnClickListener {
    public final LSCompetitionActivity activity;
    public final AlertDialog dialog;

    public MotherTongueClickListener(LSCompetitionActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Intent intent = new Intent(activity, MotherTongueActivity.class);
        activity.startActivityForResult(intent, 12);
    }
}
