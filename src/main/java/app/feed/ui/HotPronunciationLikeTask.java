/*
 * Calls RemoteApi.likeFmRead for requestId in the background, then emits null. The adapter
 * argument is not kept, and onResult only casts the value without acting on it.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class HotPronunciationLikeTask extends BackgroundTask {

    public final String requestId;

    public HotPronunciationLikeTask(DynamicListAdapter reference, String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeFmRead(requestId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object object) {
        String s = (String) object;
    }
}
