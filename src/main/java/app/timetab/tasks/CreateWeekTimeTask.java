/*
 * Creates a time mode for one weekday on the server and closes the detail screen when that
 * succeeds. The request to createUserTimeModeWithWeek carries the activity's dayIndex as "week"
 * plus the time block. A failed request leaves the screen open and shows no message.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.TimeModelTableDetileActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import rx.Subscriber;

public class CreateWeekTimeTask extends BackgroundTask {

    final TimeModelTableDetileActivity activity;
    final String timeBlock;

    public CreateWeekTimeTask(TimeModelTableDetileActivity activity, String timeBlock) {
        this.activity = activity;
        this.timeBlock = timeBlock;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        // This is the same lock CreateTimeTask takes, so the two requests are serialized.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi api = ApiManager.getInstance().api(AppointmentApi.class);
            HashMap<String, Object> map = new HashMap<>();
            // dayIndex is read from the activity on the background thread when the request is
            // built, not when the task is constructed.
            map.put("week", activity.dayIndex);
            map.put("timeBlock", timeBlock);
            result = api.request("/appointment/timetable/createUserTimeModeWithWeek.json", map);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult hr = (HttpResult) result;
        if (hr.success) {
            activity.finish();
        }
    }
}
