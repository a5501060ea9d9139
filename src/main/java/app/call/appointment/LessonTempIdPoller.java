/*
 * Requests a free lesson appointment and, when an id comes back, starts polling the call status.
 * runInBackground passes key and group to createFreeLangMmt and emits the data as a string, or
 * null on failure. onResult logs the id and stores it in pendingNotice. It then schedules
 * LessonCallStatusPollTask, which posts 32334 to messageHandler.
 */
package app.call.appointment;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import java.util.Timer;

import rx.Subscriber;

public class LessonTempIdPoller extends BackgroundTask {
    public final LessonCallController viewModel;

    public final String key;
    public final String group;

    public LessonTempIdPoller(LessonCallController viewModel, String key, String group) {
        this.viewModel = viewModel;
        this.key = key;
        this.group = group;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult mmt =
                InstanceRegistry.getInstance(RemoteApi.class).createFreeLangMmt(this.key, this.group);
        subscriber.onNext(mmt.success ? mmt.data.toString() : null);
    }

    @Override
    public void onResult(Object obj) {
        String str = (String) obj;
        AppLog.logError("_________teDSDSmporary_id______", str);
        // pendingNotice is set even when the result is null or empty; only a non-empty id starts the
        // timer.
        this.viewModel.pendingNotice = str;
        if (StringUtils.isNotEmpty(str)) {
            this.viewModel.popupTimer = new Timer();
            this.viewModel.popupTask = new LessonCallStatusPollTask(this);
            LessonCallController lessonCallController = this.viewModel;
            // The first run is immediate, then one every 8000 ms; each result creates a new
            // popupTimer and overwrites the reference to the earlier one.
            lessonCallController.popupTimer.schedule(lessonCallController.popupTask, 0L, 8000L);
        }
    }
}
