/*
 * Sends an unlikeFmRead request for userId through the RemoteApi instance taken from
 * InstanceRegistry when the task runs. runInBackground emits no value to its subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class FeedUnlikeFmReadTask extends BackgroundTask<String> {

    public final String userId;

    public FeedUnlikeFmReadTask(DynamicFeedAdapter owner, String userId) {
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeFmRead(userId);
    }
}
