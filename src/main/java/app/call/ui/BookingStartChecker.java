/*
 * Fetches upcoming appointments in the background, then on the result decides whether to open the
 * booking screen or fall back to the activity's user table. runInBackground emits the response
 * data as a string, or null when the request fails. onResult parses that string as a JSON array
 * and compares the first entry's "begin" millisecond timestamp with the current time. Only an
 * appointment that began within the last 30 minutes opens NewbookingActivity. A null or empty
 * result triggers no navigation at all.
 */
package app.call.ui;

import android.content.Intent;
import android.util.Log;

import com.garvira.fennodex.im.activity.ProcessDialogActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewbookingActivity;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class BookingStartChecker extends BackgroundTask {
    public final ProcessDialogActivity activity;
    public final String userId;

    public BookingStartChecker(ProcessDialogActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUpcomingAppointments();
        // Emitting null on failure makes onResult skip all navigation, because the isNotEmpty
        // check fails.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object o) {
        String result = (String) o;
        try {
            if (StringUtils.isNotEmpty(result)) {
                JSONArray array = new JSONArray(result);
                if (array.length() > 0) {
                    String begin = array.getJSONObject(0).getString("begin");
                    java.util.Date nowDate = new java.util.Date();
                    // A positive remaining value means the appointment is still ahead; a negative
                    // one means it has already begun.
                    long remaining = Long.parseLong(begin) - nowDate.getTime();
                    Log.e("____jsonObject_____", remaining + "");
                    // The threshold is 8 h minus 10 min: 28,800,000 − 600,000 = 28,200,000 ms (7 h
                    // 50 min). For example, an appointment starting in 8 hours lands here and
                    // opens the user table.
                    if (remaining > 1000 * 60 * 60 * 8 - 1000 * 60 * 10) {
                        activity.openUserTable(userId);
                    } else if (remaining < 0) {
                        // The bound is −30 min = −1,800,000 ms. An appointment that began 10
                        // minutes ago (remaining −600,000) opens the booking screen with its "id".
                        // One that began an hour ago (−3,600,000) goes to the user table.
                        if (remaining > -1 * 1000 * 60 * 30) {
                            activity.startActivity(new Intent(activity, NewbookingActivity.class)
                                    .putExtra("id", array.getJSONObject(0).getString("id")));
                        } else {
                            activity.openUserTable(userId);
                        }
                    } else {
                        // Remaining values from 0 up to the 28,200,000 ms threshold also end in
                        // the user table.
                        activity.openUserTable(userId);
                    }
                } else {
                    activity.openUserTable(userId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
