/*
 * Calls unlikeTrans for one translation id on a background thread and emits null. onResult does
 * nothing and the adapter argument is not kept, so the list is not changed here.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UnlikeTranslationTask extends BackgroundTask<String> {
    public final String translationId;

    public UnlikeTranslationTask(TranslationPostListAdapter translationAdapter2, String s) {
        this.translationId = s;
    }

    @Override
    public void onResult(String result) {
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeTrans(this.translationId);
        subscriber.onNext(null);
    }
}
