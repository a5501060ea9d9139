/*
 * Finds the user's next booked appointment in the current day's timetable and, when one lies
 * ahead, starts a per-minute watcher for it. runInBackground fetches the timetable for userId and
 * emits its data as a string, or null when the request fails. onResult scans that JSON and writes
 * the appointment id and begin time into the CallController. It puts the whole minutes remaining
 * into the shared static UserPriceListActivity.minutesLeft, which AppointmentWatchThread later
 * reads and clears.
 */
package app.call.appointment;

import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AppointmentParser extends BackgroundTask {
    public final CallController viewModel;

    public final String userId;


    public AppointmentParser(CallController viewModel, String userId) {
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult timetable = InstanceRegistry.getInstance(RemoteApi.class).getTimetable(userId);
        subscriber.onNext(timetable.success ? timetable.data.toString() : null);
    }

    @Override
    public void onResult(Object obj) {
        try {
            // Reset before parsing so that, when no future slot matches, minutesLeft stays 0 and
            // no watcher is started.
            UserPriceListActivity.minutesLeft = 0L;
            JSONArray jsonArray = (new JSONObject((String) obj)).getJSONArray("timetableAppointments");
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            String str = formatter.format(date);
            String hourText = str.split(":")[0];

            String minuteText = str.split(":")[1];

            int hour = Integer.parseInt(hourText);
            int minute = Integer.parseInt(minuteText);
            // the timetable has one slot per half hour, so start at the current slot
            int startIndex = 0;
            // Example: at 14:45 the index is 14 * 2 = 28, then 29 for the second half hour; at
            // 00:10 it stays 0.
            if (hour > 0) {
                startIndex = 0 + hour * 2;
            }

            if (minute >= 30) {
                ++startIndex;
            }

            for (int i = startIndex; i < jsonArray.length(); ++i) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Values of ten characters or fewer, such as an empty array, are skipped without
                // parsing.
                if (object.getString("appointments").length() > 10) {
                    JSONArray array = new JSONArray(object.getString("appointments"));
                    int j = 0;
                    while (j < array.length()) {
                        JSONObject object2 = array.getJSONObject(j);
                        // Each match overwrites the controller fields, so the last future slot
                        // with status "4" found by the scan wins.
                        if (object2.getString("status").equals("4")) {
                            long l = Long.parseLong(object.getString("begin"));
                            long currentTimeMillis = System.currentTimeMillis();
                            if (l > currentTimeMillis) {
                                viewModel.languageTarget = object2.getString("id");
                                viewModel.sessionId = object.getString("begin");
                                // Integer division truncates: a begin 25.5 minutes ahead gives 25,
                                // and one under a minute ahead gives 0, which starts no watcher.
                                UserPriceListActivity.minutesLeft = (Long.valueOf(Long.parseLong(viewModel.sessionId)) - currentTimeMillis) / 60000L;
                            }
                        }
                        j++;
                    }
                }
            }

            if (UserPriceListActivity.minutesLeft > 0L) {
                new AppointmentWatchThread(this).start();
            }
        } catch (JSONException e) {
            // A malformed response or missing key ends the scan here, so no watcher starts,
            // although minutesLeft keeps any value set before the failure.
            e.printStackTrace();
        }

    }

}
