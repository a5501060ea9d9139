/*
 * Sends an invite-friend request for the given key off the main thread, then signals the owning
 * adapter's handler with message 455 once a result arrives.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class RecommendedUserInviteFriendTask extends BackgroundTask {

    public final RecommendedUserAdapter owner;
    public final String key;

    public RecommendedUserInviteFriendTask(RecommendedUserAdapter owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).inviteFriend(key);
        // A failed call emits null instead of the data, and onResult sends 455 in the same way in
        // both cases.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        owner.handler.sendEmptyMessage(455);
    }
}
