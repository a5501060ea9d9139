/*
 * Click handler for a dialog button: it dismisses the given dialog, then passes the held
 * create-time activity to the static CreateTimeActivity.submitTime.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.CreateTimeActivity;

public class DismissAndCreateClickListener implements View.OnClickListener {
    public final CreateTimeActivity activity;
    public final AlertDialog dialog;

    public DismissAndCreateClickListener(CreateTimeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        CreateTimeActivity.submitTime(activity);
    }
}
