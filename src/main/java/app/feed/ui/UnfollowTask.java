/*
 * Background task that calls RemoteApi.removeLiker with the user id given at construction and then
 * emits null to its subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UnfollowTask extends BackgroundTask {
    public final String userId;

    public UnfollowTask(UserHomeAdapter adapter, String shortLearnerId) {
        this.userId = shortLearnerId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).removeLiker(userId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object obj) {
        // The value emitted in runInBackground is null, and casting null to String never throws.
        String result = (String) obj;
    }
}
