/*
 * Sends a likeFmRead request for one id through the registered RemoteApi in the background and
 * emits nothing to its subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class FeedLikeFmReadTask extends BackgroundTask<String> {
    public final String requestId;

    /**
     * Only the id is kept, and the adapter argument is not stored.
     */
    public FeedLikeFmReadTask(DynamicFeedAdapter ref, String id) {
        this.requestId = id;
    }

    @Override
    public void runInBackground(Subscriber<? super String> sub) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeFmRead(requestId);
    }
}
