/*
 * Sends an unlike request for a translation on a background thread, passing the stored value to
 * the remote API.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class FeedUnlikeTranslationTask extends BackgroundTask<String> {

    public final String value;

    public FeedUnlikeTranslationTask(DynamicFeedAdapter owner, String value) {
        this.value = value;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        // Nothing is emitted to the subscriber, so a caller only observes completion or failure.
        InstanceRegistry.getInstance(RemoteApi.class).unlikeTrans(value);
    }
}
