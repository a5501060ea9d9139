package app.call.appointment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the class-start dialog. With "don't remind me" ticked, video over the mobile network is
 * switched on, so the reminder is not shown again.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final CallController activity;
    public final AlertDialog dialog;

    public ConfirmClickListener(CallController activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!activity.connected) {
            new VideoNetworkSwitchOnTask(activity).start2();
        }
        dialog.dismiss();
    }
}
