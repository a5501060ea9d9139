/*
 * Decides which upcoming appointment, if any, is kept for a start notification. runInBackground
 * fetches the upcoming appointments and emits them as a JSON string, or null on failure. onResult
 * looks only at the first entry and stores its id, or an empty string, under
 * "appointmentReadyStartNotification" in the "user_info" preferences. For an appointment that
 * began within the last half hour it also runs CallEndTimeTask with that id on the
 * LessonCallController.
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

public class AppointmentStatusChecker extends BackgroundTask {

    public final LessonCallController viewModel;

    public AppointmentStatusChecker(LessonCallController viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult upcomingAppointments = InstanceRegistry.getInstance(RemoteApi.class).getUpcomingAppointments();
        subscriber.onNext(upcomingAppointments.success ? upcomingAppointments.data.toString() : null);
    }

    @Override
    public void onResult(Object obj) {
        String str = (String) obj;
        try {
            // A null or empty result clears the stored id.
            if (!StringUtils.isNotEmpty(str)) {
                new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                return;
            }
            JSONArray jSONArray = new JSONArray(str);
            if (jSONArray.length() > 0) {
                long parseLong = Long.parseLong(jSONArray.getJSONObject(0).getString("begin"));
                Date date2 = new Date();
                // Positive while the first appointment is still ahead, negative once it has begun.
                long time2 = parseLong - date2.getTime();
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(time2);
                Log.e("____jsonObject_____", sb.toString());
                // 28200000 ms is 470 minutes, so an appointment more than 7 h 50 min away clears
                // the id.
                if (time2 > 28200000L) {
                    new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                } else if (time2 < 0L) {
                    // the appointment started less than 30 minutes ago
                    if (time2 > -1800000L) {
                        new PrefsStore("user_info").put("appointmentReadyStartNotification", jSONArray.getJSONObject(0).getString("id"));
                        LessonCallController lessonCallController2 = this.viewModel;
                        String string = jSONArray.getJSONObject(0).getString("id");
                        if (lessonCallController2 != null) {
                            new CallEndTimeTask(lessonCallController2, string).execute();
                        } else {
                            throw null;
                        }
                    } else {
                        // An appointment that began 30 minutes or more ago, -1800000 included,
                        // clears the id.
                        new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
                    }
                } else {
                    // Covers 0 up to 28200000 ms ahead inclusive; for example, an appointment
                    // beginning in 10 minutes (600000 ms) stores its id.
                    new PrefsStore("user_info").put("appointmentReadyStartNotification", jSONArray.getJSONObject(0).getString("id"));
                }
            } else {
                new PrefsStore("user_info").put("appointmentReadyStartNotification", "");
            }
        } catch (JSONException e) {
            // A missing "begin" or "id" key leaves the preference unchanged.
            e.printStackTrace();
        }
    }
}
