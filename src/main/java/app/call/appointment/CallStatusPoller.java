/*
 * Creates a temporary appointment for the call and starts polling once the server returns an id.
 * runInBackground passes cacheGroup, fallbackKey and cacheKey, in that order, to
 * createTemporaryAppointment. onResult stores the returned id in topicId and schedules a
 * CallPollTask on a new hangupTimer.
 */
package app.call.appointment;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.Timer;

import rx.Subscriber;

public class CallStatusPoller extends BackgroundTask {
    public final CallController viewModel;
    public final String cacheKey;
    public final String cacheGroup;
    public final String fallbackKey;


    public CallStatusPoller(CallController viewModel, String cacheKey, String cacheGroup, String fallbackKey) {
        this.viewModel = viewModel;
        this.cacheKey = cacheKey;
        this.cacheGroup = cacheGroup;
        this.fallbackKey = fallbackKey;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult;
        // "-1" means there is no appointment to create
        if (StringUtils.isNotEmpty(cacheKey) && !cacheKey.equals("-1")) {
            httpResult = InstanceRegistry.getInstance(RemoteApi.class).createTemporaryAppointment(cacheGroup, fallbackKey, cacheKey);
        } else {
            httpResult = null;
        }
        // When the request is skipped, nothing is emitted for this run.
        if (httpResult != null) {
            subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
        }
    }

    @Override
    public void onResult(Object obj) {
        String str = (String) obj;
        // Stored even when null or empty, replacing any earlier id.
        this.viewModel.topicId = str;
        if (StringUtils.isNotEmpty(str)) {
            this.viewModel.hangupTimer = new Timer();
            this.viewModel.hangupTask = new CallPollTask(this);
            CallController callController = this.viewModel;
            // The first run is immediate, then one every 8000 ms; each result creates a new Timer
            // and overwrites the reference to the previous one.
            callController.hangupTimer.schedule(callController.hangupTask, 0L, 8000L);
        }
    }
}
