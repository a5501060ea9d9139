/*
 * Fetches the upcoming appointments and records, under "appointmentReadyStartNotification" in the
 * "user_info" prefs, either the id of the first appointment or an empty string. runInBackground
 * emits the response body as text, or null when the request fails. onResult parses that text as a
 * JSON array and picks a branch from the gap between the first entry's "begin" and the current
 * clock. When the first appointment began less than 1800000 ms ago, onResult also starts a
 * ClassEndTimeTask for that id on the same host, so that the class end can be watched.
 */
package app.call.appointment;

import android.util.Log;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class AppointmentReadyTask extends BackgroundTask {

    public final CallController host;

    public AppointmentReadyTask(CallController host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getUpcomingAppointments();

        String value;
        // A failed request is emitted as null, not as the error body.
        if (httpResult.success) {
            value = httpResult.data.toString();
        } else {
            value = null;
        }

        subscriber.onNext(value);
    }

    @Override
    public void onResult(Object output) {
        String response = (String) output;

        try {
            // An empty response clears the stored id by writing an empty string, so no earlier
            // appointment stays flagged.
            if (!StringUtils.isNotEmpty(response)) {
                new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                return;
            }

            JSONArray jsonArray = new JSONArray(response);

            if (jsonArray.length() > 0) {
                // Only the first entry is inspected. Its "begin" must be a long in the same
                // millisecond scale as Date.getTime(), because the two are subtracted directly.
                String begin = jsonArray.getJSONObject(0).getString("begin");

                Date date = new Date();
                long currentTime = date.getTime();
                // Milliseconds until the first appointment begins
                final long countdown = Long.parseLong(begin) - currentTime;
                Log.e("____jsonObject_____", "" + countdown);

                // Example: a begin time 30000000 ms from now gives a countdown of 30000000. That
                // is above the limit, so the stored id is cleared.
                if (countdown > 28200000) {
                    new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                } else {
                    // A negative countdown means the appointment has already begun. A countdown of
                    // -600000 is within the -1800000 window, so the id is stored and the end-time
                    // check starts. A countdown of -2000000 clears the id instead.
                    if (countdown < 0) {
                        if (countdown > -1800000) {
                            new PrefsStore("user_info").put("appointmentReadyStartNotification", jsonArray.getJSONObject(0).getString("id"));
                            new ClassEndTimeTask(host, jsonArray.getJSONObject(0).getString("id")).start2();
                        } else {
                            new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                        }
                    } else {
                        // A countdown between 0 and 28200000, such as 3600000, stores the id but
                        // starts no end-time watch yet.
                        new PrefsStore("user_info").put("appointmentReadyStartNotification", jsonArray.getJSONObject(0).getString("id"));
                    }
                }
            } else {
                // An empty array clears the stored id.
                new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
