/*
 * Sends a batch update of closed and opened time strings to the server and then marks the
 * timetable screen for refresh. runInBackground ignores the response and always emits an empty
 * string. onResult sets the static NewMyTimeTableActivity.shouldRefresh flag, so the next visit
 * reloads whatever the server now holds.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeSetActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewMyTimeTableActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import rx.Subscriber;

public class UpdateTimeBatchTask extends BackgroundTask {

    public final MyTimeSetActivity activity;
    public final String closeTime;
    public final String openTime;

    public UpdateTimeBatchTask(MyTimeSetActivity activity, String closeTime, String openTime) {
        this.activity = activity;
        this.closeTime = closeTime;
        this.openTime = openTime;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        // The update runs while holding the RemoteApi lock, which serializes it with other tasks
        // that lock the same object.
        synchronized (client) {
            HttpApi api = ApiManager.getInstance().getService(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            // Each time string is sent only if it has text. With both empty, the request still
            // goes out with no parameters.
            if (StringUtils.hasText(closeTime)) {
                params.put("closeTimeString", closeTime);
            }
            if (StringUtils.hasText(openTime)) {
                params.put("openTimeString", openTime);
            }
            // The HttpResult is discarded, so a failed update is not reported.
            api.request("/appointment/timetable/updateBatch.json", params);
        }

        subscriber.onNext("");

    }

    @Override
    public void onResult(Object result) {

        // The flag is set whatever the outcome, so the timetable refreshes even after a failed
        // update.
        NewMyTimeTableActivity.shouldRefresh = true;

    }

}
