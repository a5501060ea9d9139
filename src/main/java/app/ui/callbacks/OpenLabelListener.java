/*
 * Opens MylabelActivity from ScreeningTeacherActivity for a result under request code 99, then
 * dismisses the dialog given at construction. The activity's onActivityResult receives the outcome
 * under that code.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.MylabelActivity;
import com.garvira.fennodex.presentation.view.activity.User.ScreeningTeacherActivity;

public class OpenLabelListener
implements View.OnClickListener {
    public final ScreeningTeacherActivity activity;
    public final AlertDialog dialog;

    public OpenLabelListener(ScreeningTeacherActivity screeningTeacherActivity, AlertDialog alertDialog) {
        this.activity = screeningTeacherActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MylabelActivity.class);
        // OpenSelectLabelListener uses the same request code 99, so both launches come back under
        // the same code.
        this.activity.startActivityForResult(intent, 99);
        this.dialog.dismiss();
    }
}
