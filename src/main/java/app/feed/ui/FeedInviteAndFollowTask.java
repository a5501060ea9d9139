/*
 * Sends an invite-friend request and then a create-liker request for one user from
 * runInBackground, and emits the invite response's data as a string. When the invite did not
 * succeed, it emits null.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class FeedInviteAndFollowTask extends BackgroundTask {
    public final String userId;

    public FeedInviteAndFollowTask(DynamicFeedAdapter detailOwner, String userId2) {
        this.userId = userId2;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).inviteFriend(userId);
        InstanceRegistry.getInstance(RemoteApi.class).createLiker(userId);
        // The createLiker result is never read; only the invite result decides what the subscriber
        // receives.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String jsonObject = (String) data;
    }
}
