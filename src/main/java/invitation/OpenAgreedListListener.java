/*
 * On click it closes the dialog and starts AgreedListActivity. The activity's appointments array
 * goes in as a string extra, and its begin and end times go in as further extras. Then it finishes
 * the dialog activity.
 */
package invitation;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvationDialogActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;

/**
 * listener to open agreed list activity
 */
public class OpenAgreedListListener implements View.OnClickListener {

    public final MyinvationDialogActivity activity;
    public final AlertDialog dialog;

    public OpenAgreedListListener(MyinvationDialogActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before its activity finishes. An AlertDialog still showing when
        // its activity goes away leaks its window.
        dialog.dismiss();
        Intent timetable = new Intent(activity, AgreedListActivity.class);
        // appointments still holds the full list, including the current invitation.
        timetable.putExtra("appointments", activity.appointments.toString());
        timetable.putExtra("begin", activity.beginTime);
        timetable.putExtra("end", activity.endTime);
        activity.startActivity(timetable);
        // Finishing after startActivity removes the dialog activity from the back stack, so Back
        // from the list does not return to it.
        activity.finish();
    }
}
