/*
 * Sends unlikeTrans for the stored text through RemoteApi in the background, then emits null only
 * to mark that the call finished. onResult ignores that value, so nothing on screen changes.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class TranslationListUnlikeTask extends BackgroundTask<String>
{
    public final String text;

    public TranslationListUnlikeTask(final TranslationAdapter host, final String text) {
        this.text = text;
    }

    @Override
    public void runInBackground(final Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeTrans(this.text);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(final String s) {
    }
}
