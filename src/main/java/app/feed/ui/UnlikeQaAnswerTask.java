/*
 * Background task that calls RemoteApi.unlikeQaAnswer with the stored url. It emits nothing to the
 * subscriber, so no result reaches the caller.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UnlikeQaAnswerTask extends BackgroundTask<String> {
    public final String url;

    public UnlikeQaAnswerTask(PostListAdapter owner, String url) {
        this.url = url;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.unlikeQaAnswer(url);
    }
}
