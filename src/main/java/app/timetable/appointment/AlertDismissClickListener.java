/*
 * Click listener that closes the AlertDialog given at construction when its view is tapped.
 */
package app.timetable.appointment;

import android.app.AlertDialog;
import android.view.View;

public class AlertDismissClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public AlertDismissClickListener(SlotScheduleController controller, AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }
    
    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
