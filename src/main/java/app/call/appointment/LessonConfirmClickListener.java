package app.call.appointment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the class-start dialog. With "don't remind me" ticked, video over the mobile network is
 * switched on, so the reminder is not shown again.
 */
public class LessonConfirmClickListener implements View.OnClickListener {
    public final LessonCallController activity;
    public final AlertDialog dialog;

    public LessonConfirmClickListener(LessonCallController activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!activity.autoPlay) {
            new VideoNetworkSwitchOnTask(null).start2();
        }
        dialog.dismiss();
    }
}
