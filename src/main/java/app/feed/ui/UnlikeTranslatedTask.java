/*
 * Calls RemoteApi.unlikeTranslated for one item id on a background thread, then emits null as its
 * result.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UnlikeTranslatedTask extends BackgroundTask {
    public final String itemId;

    public UnlikeTranslatedTask(PostAdapter adapter, String id) {
        this.itemId = id;

    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeTranslated(this.itemId);
        subscriber.onNext(null);

    }

    @Override
    public void onSuccess(Object o) {
        String response = (String) o;
    }
}
