/*
 * When clicked, dismisses the AlertDialog passed in at construction, leaving AddEducationActivity
 * and its form as they were.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.AddEducationActivity;

public class AddEducationCancelListener implements View.OnClickListener {

    public final AddEducationActivity activity;
    public final AlertDialog dialog;

    public AddEducationCancelListener(AddEducationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
