/*
 * Opens SelectLableActivity from ScreeningTeacherActivity for a result under request code 99, then
 * dismisses the dialog given at construction.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.SelectLableActivity;
import com.garvira.fennodex.presentation.view.activity.User.ScreeningTeacherActivity;

public class OpenSelectLabelListener
implements View.OnClickListener {
    public final ScreeningTeacherActivity activity;
    public final AlertDialog dialog;

    public OpenSelectLabelListener(ScreeningTeacherActivity screeningTeacherActivity, AlertDialog alertDialog) {
        this.activity = screeningTeacherActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SelectLableActivity.class);
        // This is the same code 99 that OpenLabelListener uses for MylabelActivity, so the request
        // code alone does not tell the two results apart.
        this.activity.startActivityForResult(intent, 99);
        this.dialog.dismiss();
    }
}
