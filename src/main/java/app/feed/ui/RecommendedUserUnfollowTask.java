/*
 * Calls removeLiker for the given value on a background thread and then signals completion to the
 * subscriber with a null result.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class RecommendedUserUnfollowTask extends BackgroundTask {

    public final String value;

    public RecommendedUserUnfollowTask(RecommendedUserAdapter owner, String value) {
        this.value = value;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).removeLiker(value);
        // Emitting null lets onResult run after the request; the cast of null to String there
        // succeeds.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object o) {
        String s = (String) o;
    }
}
