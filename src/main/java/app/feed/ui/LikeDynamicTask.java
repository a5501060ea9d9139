/*
 * Background task that likes one dynamic entry by id through the remote likeDynamic call.
 * runInBackground emits no value to its subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class LikeDynamicTask extends BackgroundTask<String> {
    public final String itemId;

    public LikeDynamicTask(DynamicAdapter dynamicAdapter, String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.instanceOf(RemoteApi.class).likeDynamic(itemId);
    }
}
