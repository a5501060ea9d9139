/*
 * Deletes a read entry by id in the background, then closes the screen.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

import rx.Subscriber;

public class NoticeReadMeDeleteTask extends BackgroundTask {
    public final NoticeReadMeContextActivity activity;
    public final String id;

    public NoticeReadMeDeleteTask(NoticeReadMeContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).deleteFmRead(id);
        // The delete call's return value is dropped and null is passed on, so onResult cannot tell
        // success from failure.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object r) {
        // Runs whatever the delete returned. It clears the refresh flag, unlike ReadMeHideTask,
        // which sets it.
        ReadMeFragment.refreshPending = false;
        activity.finish();
    }
}
