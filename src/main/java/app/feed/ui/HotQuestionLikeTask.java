/*
 * Registers a like by calling RemoteApi.likeQa with the stored text inside BackgroundTask's
 * background step. The value the call returns is discarded and never passed to the subscriber.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class HotQuestionLikeTask extends BackgroundTask<String> {
    public final String text;

    public HotQuestionLikeTask(final HotQuestionAdapter host, final String text) {
        this.text = text;
    }

    @Override
    public void runInBackground(final Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeQa(this.text);
    }
}
