/*
 * Confirm-button handler for an accept dialog. When the IM SDK reports a non-empty login user it
 * starts an AgreeTask, and it closes the dialog in either case.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;
import com.tencent.imsdk.TIMManager;

import app.media.files.StringUtils;

public class AgreedConfirmListener implements View.OnClickListener {

    final AgreedListActivity activity;
    final String senderId;
    final String appointmentId;
    final AlertDialog dialog;

    public AgreedConfirmListener(AgreedListActivity activity, String senderId, String appointmentId, AlertDialog dialog) {
        this.activity = activity;
        this.senderId = senderId;
        this.appointmentId = appointmentId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(TIMManager.getInstance().getLoginUser().toString())) {
            // senderId fills the task's id slot, which is sent to acceptAppointment, and
            // appointmentId fills its name slot.
            new AgreeTask(activity, senderId, appointmentId).start2();
        }
        // Dismissal sits outside the check, so the dialog closes even when no task starts.
        dialog.dismiss();
    }
}
