/*
 * Background task that sends a like for one translation post id through RemoteApi.likeTrans and
 * emits null when done. The adapter argument is not kept, and onNext does nothing with the value.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class TranslationPostLikeTask extends BackgroundTask {
    public final String value;

    public TranslationPostLikeTask(TranslationPostListAdapter transAdapter2, String id) {
        this.value = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeTrans(value);
        subscriber.onNext(null);
    }

    @Override
    public void onNext(Object o) {
        String s = (String) o;
    }
}
