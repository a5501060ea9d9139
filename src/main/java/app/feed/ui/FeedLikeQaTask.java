/*
 * Worker task that passes its key to the remote API's likeQa; the subscriber receives no value, so
 * nothing comes back as a result.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class FeedLikeQaTask extends BackgroundTask<String> {
    public final String key;

    public FeedLikeQaTask(DynamicFeedAdapter adapter, String key) {
        this.key = key;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeQa(key);
    }

}
