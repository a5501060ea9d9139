/*
 * Fetches the schedulable days of the timetable, stores them in TimeTablePresenter.daysToShow and
 * then starts the next loader for the host presenter. runInBackground posts to the
 * schedulable-days endpoint with no parameters and emits the HttpResult. onResult picks between
 * AudioUploader and TimetableLoader depending on whether the static TimeTablePresenter.dayMap is
 * already set.
 */
package app.home.dynamic;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.timetable.appointment.TimeTablePresenter;

public class ScheduleCheckTask extends BackgroundTask {
    public final HomePresenter host;

    public ScheduleCheckTask(HomePresenter presenter) {
        host = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // A null RemoteApi or HttpApi aborts with an exception before any request is made.
        if (InstanceRegistry.getInstance(RemoteApi.class) == null) {
            throw new NullPointerException();
        }
        HttpApi httpApi = ApiManager.getInstance().create(AccountApi.class);
        if (httpApi == null) {
            throw new NullPointerException();
        }
        subscriber.onNext(httpApi.request("/appointment/get_schedulable_days_of_timetable.json", new HashMap<>()));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
            // An empty response keeps the previous daysToShow rather than blanking it.
            if (StringUtils.isNotEmpty(result.data.toString())) {
                TimeTablePresenter.daysToShow = result.data.toString();
            }
            // A non-null dayMap starts AudioUploader with host.todayMillisString(); otherwise
            // TimetableLoader starts with "". Nothing starts when the request fails.
            if (TimeTablePresenter.dayMap != null) {
                String tomorrow = host.todayMillisString();
                new AudioUploader(host, tomorrow).start2();
            } else {
                new TimetableLoader(host, "").start2();
            }
        }
    }
}
