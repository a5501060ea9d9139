/*
 * Background task that calls RemoteApi.likeDynamic with the target id captured at construction. It
 * emits no value to the subscriber, and the owner adapter argument is not stored.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class FeedLikeDynamicTask extends BackgroundTask<String> {
    public final String targetId;

    public FeedLikeDynamicTask(DynamicFeedAdapter owner, String targetId) {
        this.targetId = targetId;
    }

    public void runInBackground(Subscriber<? super String> callback) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeDynamic(this.targetId);
    }
}
