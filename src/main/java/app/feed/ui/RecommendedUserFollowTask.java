/*
 * Background task that fetches the RemoteApi from InstanceRegistry, calls createLiker with
 * friendId to follow that recommended user, then emits null to the subscriber; onResult only casts
 * that result and keeps nothing.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class RecommendedUserFollowTask extends BackgroundTask {


    public final String friendId;

    public RecommendedUserFollowTask(RecommendedUserAdapter recommendedUserAdapter, String id) {
        super();
        this.friendId = id;
    }

    @Override
    public void runInBackground(final Subscriber subscriber) throws Throwable {
        final RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        remoteApi.createLiker(friendId);
        subscriber.onNext(null);

    }

    @Override
    public void onResult(Object result) {
        String results = (String) result;

    }
}
