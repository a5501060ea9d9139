/*
 * Sends likeFmRead for the stored text through RemoteApi in the background, then emits null only
 * to mark that the call finished. onResult ignores that value, so nothing changes on screen.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class ReadMePostLikeFmReadTask extends BackgroundTask<String>
{
    public final String text;

    public ReadMePostLikeFmReadTask(final ReadMePostAdapter host, final String text) {
        this.text = text;
    }

    @Override
    public void runInBackground(final Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeFmRead(this.text);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(final String s) {
    }
}
