/*
 * Sends the lesson controller's pendingNotice to updateFreeLangMmt and logs the returned data as
 * text. runInBackground emits the whole HttpResult. onResult only logs it and changes no view or
 * controller state.
 */
package app.call.appointment;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import rx.Subscriber;

public class LessonLogResultTask extends BackgroundTask {

    public final LessonCallController activity;

    public LessonLogResultTask(LessonCallController activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // pendingNotice is read when the background step executes, not when the task is
        // constructed, so the value current at run time is the one sent.
        subscriber.onNext(remoteApi.updateFreeLangMmt(activity.pendingNotice));

    }

    @Override
    public void onResult(Object output) {

        HttpResult result = (HttpResult) output;
        AppLog.logError("_____________", result.data.toString());
    }
}
