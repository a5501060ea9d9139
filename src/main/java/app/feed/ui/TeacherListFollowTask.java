/*
 * Sends a createLiker request for orderId through RemoteApi when the task runs, then emits null to
 * the subscriber. onSuccess only casts its data and takes no further action.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class TeacherListFollowTask extends BackgroundTask {

    public final String orderId;

    public TeacherListFollowTask(TeacherListAdapter adapter, String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).createLiker(orderId);
        subscriber.onNext(null);
    }

    @Override
    public void onSuccess(Object data) {
        String response = (String) data;
    }
}
