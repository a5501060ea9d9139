/*
 * Turns a tap on a timetable slot into either an avatar dialog or a schedule fetch. The grid
 * position picks a JSON slot from the list built by TimetableLoader, and each slot carries an
 * "appointments" array. A status "4" appointment in that array leads to the other party's avatar.
 * No such appointment, or an empty array, leads to fetchScheduleThenShow with the slot itself.
 */
package app.timetable.appointment;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final TimetableLoader timetableLoader;
    /**
     * Holds the same JSONObject list that backs the grid's adapter, so a click position maps
     * directly to its slot.
     */
    public final List appointments;

    public AppointmentItemClickListener(TimetableLoader timetableLoader, List appointments) {
        this.timetableLoader = timetableLoader;
        this.appointments = appointments;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject timetableEntry = (JSONObject) appointments.get(position);
        JSONArray appointmentArray = null;
        try {
            appointmentArray = timetableEntry.getJSONArray("appointments");
            // An empty array skips the scan and takes the same fetch path as finding no status "4"
            // appointment.
            if (appointmentArray.length() > 0) {
                // The last appointment with status "4" wins
                JSONObject jsonAppointment = null;
                for (int k = 0; k < appointmentArray.length(); k++) {
                    JSONObject temp = appointmentArray.getJSONObject(k);
                    if (temp.getString("status").equals("4")) {
                        jsonAppointment = temp;
                    }
                }
                String userId;
                String userUrl;
                if (jsonAppointment != null) {
                    // When sid equals the activity's memberId, the r-side avatar and id are
                    // shown; otherwise the s-side ones.
                    if (jsonAppointment.getString("sid").equals(timetableLoader.view.activity.memberId)) {
                        userUrl = jsonAppointment.getString("rAvatar").toString();
                        userId = jsonAppointment.getString("rid");
                    } else {
                        userUrl = jsonAppointment.getString("sAvatar").toString();
                        userId = jsonAppointment.getString("sid");
                    }
                    timetableLoader.view.showAvatarDialog(userId, userUrl);
                } else {
                    // Empty strings fill the first three arguments; only the current user's
                    // nickname and the tapped slot entry carry data.
                    timetableLoader.view.fetchScheduleThenShow("", "", "", timetableLoader.view.activity.nickname, timetableEntry);
                }
            } else {
                timetableLoader.view.fetchScheduleThenShow("", "", "", timetableLoader.view.activity.nickname, timetableEntry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
