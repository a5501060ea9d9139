/*
 * Sends a like or an unlike for a teaching video on a background thread, chosen by the follow
 * flag: true calls likeTeachingVideo and false calls unlikeTeachingVideo. runInBackground emits no
 * value to the subscriber, and the adapter argument is not kept.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UserDynamicTeachingVideoLikeToggleTask extends BackgroundTask<String> {
    public final boolean follow;
    public final String targetId;

    public UserDynamicTeachingVideoLikeToggleTask(UserDynamicAdapter adapter, boolean z, String s) {
        this.follow = z;
        this.targetId = s;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        if (follow) {
            api.likeTeachingVideo(targetId);
        } else {
            api.unlikeTeachingVideo(targetId);
        }
    }
}
