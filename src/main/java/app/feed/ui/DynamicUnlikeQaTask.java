/*
 * Background task that asks the remote API to unlike a question-and-answer item identified by the
 * given text. The adapter argument is not stored, and the subscriber is not called here.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class DynamicUnlikeQaTask extends BackgroundTask<String> {
    public final String text;

    public DynamicUnlikeQaTask(DynamicAdapter dynamicAdapter, String content) {
        this.text = content;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // Any exception from the call leaves runInBackground, which is declared to throw
        // Throwable.
        api.unlikeQa(text);
    }
}
