/*
 * Background task that calls the remote likeTrans endpoint for one item id. runInBackground emits
 * no value to its subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class FeedLikeTranslationTask extends BackgroundTask<String> {
    public final String itemId;

    public FeedLikeTranslationTask(DynamicFeedAdapter detailOwner, String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.instanceOf(RemoteApi.class).likeTrans(itemId);
    }
}
