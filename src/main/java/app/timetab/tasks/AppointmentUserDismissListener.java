/*
 * Click handler that closes the AlertDialog it was built with; a click does nothing beyond
 * dismissing that dialog.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

public class AppointmentUserDismissListener implements View.OnClickListener {
    public final AppointmentUserActivity activity;
    /**
     * The dialog to close, set once by the constructor.
     */
    public final AlertDialog dialog;

    public AppointmentUserDismissListener(AppointmentUserActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
