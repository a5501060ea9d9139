/*
 * Sends either a like or an unlike request for a teaching video, chosen by the flag given at
 * construction, to the RemoteApi instance from InstanceRegistry. userId is the argument of both
 * calls, and nothing is passed to the subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class FeedTeachingVideoLikeToggleTask extends BackgroundTask<String> {
    public final boolean isFollow;
    public final String userId;

    public FeedTeachingVideoLikeToggleTask(DynamicFeedAdapter detailOwner, boolean repeat, String userId2) {
        this.isFollow = repeat;
        this.userId = userId2;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi api;
        // True calls likeTeachingVideo and false calls unlikeTeachingVideo; the early return keeps
        // the two exclusive, so each run makes exactly one request.
        if (isFollow) {
            api = InstanceRegistry.getInstance(RemoteApi.class);
            api.likeTeachingVideo(userId);
            return;
        }
        api = InstanceRegistry.getInstance(RemoteApi.class);
        api.unlikeTeachingVideo(userId);
    }
}
