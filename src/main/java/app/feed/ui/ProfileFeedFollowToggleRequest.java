/*
 * Follows or unfollows a user on a background thread. The follow flag picks between the
 * createLiker and removeLiker calls on the RemoteApi instance from InstanceRegistry, and both take
 * the user id. A null is emitted to the subscriber only after the call returns without throwing.
 * onResult casts its argument and does nothing else.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Follows or unfollows one user in the background. The adapter argument is not kept.
 */
public class ProfileFeedFollowToggleRequest extends BackgroundTask {
    public final boolean follow;
    public final String userId;

    public ProfileFeedFollowToggleRequest(DynamicAdapter adapter, boolean follow, String userId) {
        this.follow = follow;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // true calls createLiker and false calls removeLiker; no other state is consulted.
        if (this.follow) {
            InstanceRegistry
                    .getInstance(RemoteApi.class).createLiker(this.userId);
        } else {
            InstanceRegistry
                    .getInstance(RemoteApi.class).removeLiker(this.userId);
        }
        // This step is skipped if the API call throws, because the exception propagates out of
        // runInBackground.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object obj) {
        // The cast result is discarded, so no UI is updated when the call finishes.
        HttpResult httpResult = (HttpResult) obj;
    }
}
