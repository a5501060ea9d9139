/*
 * Background task that calls createLiker on the RemoteApi instance held by InstanceRegistry,
 * passing the user id given at construction, and then emits a null value to the subscriber once
 * the call returns without throwing.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class FollowRequest extends BackgroundTask {
    public final String userId;
    public FollowRequest(DynamicFeedAdapter dynamicFeedAdapter, String userId) {
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).createLiker(userId);
        subscriber.onNext(null);
    }

    @Override
    public void onSuccess(final Object result) {
        String s = (String) result;
    }
}
