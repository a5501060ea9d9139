/*
 * Performs a follow or unfollow call. runInBackground calls createLiker on the RemoteApi instance
 * from InstanceRegistry when follow is true, and removeLiker otherwise. It then emits null to the
 * subscriber. onResult casts what it receives to HttpResult without using it, and the adapter
 * argument is not stored.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class ToggleFollowRequest extends BackgroundTask {

    public final boolean follow;
    public final String userId;

    public ToggleFollowRequest(TeachingVideoFeedAdapter followActions, boolean follow, String userId) {
        this.follow = follow;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        if(follow) {
            InstanceRegistry.getInstance(RemoteApi.class).createLiker(userId);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).removeLiker(userId);
        }
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
    }
}
