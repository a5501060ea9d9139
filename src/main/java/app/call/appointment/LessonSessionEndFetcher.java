/*
 * Ends the lesson call's temporary appointment on the server and then calls the onSessionEnded
 * hook.
 */
package app.call.appointment;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class LessonSessionEndFetcher extends BackgroundTask {
    public final LessonCallController viewModel;

    public LessonSessionEndFetcher(LessonCallController viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // topicId is read when the background work runs, not when the task is created, and the
        // server response is discarded.
        InstanceRegistry.getInstance(RemoteApi.class).endTemporaryAppointment(this.viewModel.topicId);
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object obj) {
        String str = (String) obj;
        onSessionEnded();
    }

    /**
     * Empty hook called after every request; override it to react to the end of the session.
     */
    public void onSessionEnded() {
    }
}
