/*
 * Starts one CreateAppointmentTask for each checked contact, using the appointment activity's
 * beginDate and endDate and the contact's tag as its id. It then flags MyTimeTableActivity for
 * reload and finishes.
 */
package app.timetab.tasks;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;

import app.feed.ui.InviteContactsAdapter;

import java.util.HashMap;

public class SubmitSelectedClickListener implements View.OnClickListener {
    public final AppointmentActivity activity;

    public SubmitSelectedClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        HashMap<Integer, Boolean> checkedStates = InviteContactsAdapter.checkedStates;
        // Indices run from 0 to checkedStates.size() - 1. Each index selects both a checked state
        // and the contact at that position in activity.contacts.
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(Integer.valueOf(i)).booleanValue()) {
                String contactId = activity.contacts.get(i).tag.toString();
                AppointmentActivity appointmentActivity = activity;
                new CreateAppointmentTask(appointmentActivity, appointmentActivity.beginDate, appointmentActivity.endDate, "", contactId).start2();
            }
        }
        // The reload flag is set and the activity finished right after start2 has been called for
        // each checked contact.
        MyTimeTableActivity.needsReload = true;
        activity.finish();
    }
}
