/*
 * Registers a like on an answer by calling RemoteApi.likeQaAnswer with the stored text in the
 * background step. The value the call returns is discarded and not emitted to the subscriber.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class LikeQaAnswerTask extends BackgroundTask<String> {
    public final String text;

    public LikeQaAnswerTask(final PostListAdapter host, final String text) {
        this.text = text;
    }

    @Override
    public void runInBackground(final Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeQaAnswer(this.text);
    }
}
