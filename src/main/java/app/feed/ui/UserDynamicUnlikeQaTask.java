/*
 * Calls RemoteApi.unlikeQa for requestId in a background task typed to String. It emits nothing to
 * the subscriber and defines no onResult of its own, and the adapter argument is not kept.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class UserDynamicUnlikeQaTask extends BackgroundTask<String> {
    public final String requestId;

    public UserDynamicUnlikeQaTask(UserDynamicAdapter reference, String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeQa(requestId);
    }
}
