/*
 * Background task that calls RemoteApi.unlikeDynamic with the stored url. It emits nothing to the
 * subscriber, so the caller gets no result value, and the owner adapter is not kept.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class DynamicUnlikeDynamicTask extends BackgroundTask<String> {
    public final String url;

    public DynamicUnlikeDynamicTask(DynamicAdapter owner, String url) {
        this.url = url;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.unlikeDynamic(url);
    }
}
