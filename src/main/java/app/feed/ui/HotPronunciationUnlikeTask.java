/*
 * Sends an unlike for an FM read by id in the background and emits a null result. onResult ignores
 * that result, so nothing in the UI changes from here; the adapter argument is not kept.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class HotPronunciationUnlikeTask extends BackgroundTask<String> {
    private final String id;
    public HotPronunciationUnlikeTask(DynamicListAdapter adapter, String id) {
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeFmRead(id);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(String string) {

    }
}
