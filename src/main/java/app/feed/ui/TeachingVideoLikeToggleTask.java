/*
 * Calls the server in the background to like the teaching video targetId when follow is true, or
 * to unlike it when false. runInBackground emits nothing to the subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class TeachingVideoLikeToggleTask extends BackgroundTask<String> {
    public final boolean follow;
    public final String targetId;

    public TeachingVideoLikeToggleTask(FeedAdapter owner, boolean follow, String targetId) {
        this.follow=follow;
        this.targetId=targetId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> sub) throws Throwable {
        RemoteApi api=InstanceRegistry.getInstance(RemoteApi.class);
        if (follow) {
            api.likeTeachingVideo(targetId);
        }else{
            api.unlikeTeachingVideo(targetId);
        }
    }
}
