/*
 * Calls RemoteApi.unlikeDynamic for one item id on a background thread; runInBackground makes the
 * call and pushes no value to the subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UserDynamicUnlikeDynamicTask extends BackgroundTask<String> {
    public final String itemId;

    public UserDynamicUnlikeDynamicTask(UserDynamicAdapter adapter, String id) {
        this.itemId = id;

    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeDynamic(this.itemId);

    }
}
