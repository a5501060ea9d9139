/*
 * Background task that likes or unlikes one teaching video through RemoteApi, choosing the call by
 * the flag fixed at construction, and emits nothing to its subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class ToggleLikeTask extends BackgroundTask<String> {
    public final boolean like;
    public final String objectId;

    public ToggleLikeTask(TeachingVideoFeedAdapter followActions, boolean like, String objectId) {
        this.like = like;
        this.objectId = objectId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        if (this.like) {
            InstanceRegistry.getInstance(RemoteApi.class).likeTeachingVideo(this.objectId);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).unlikeTeachingVideo(this.objectId);
        }
    }
}
