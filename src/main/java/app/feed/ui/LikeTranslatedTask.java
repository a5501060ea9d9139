/*
 * Sends a likeTranslated request for one id through RemoteApi in the background and does nothing
 * with the outcome, since onResult is empty.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class LikeTranslatedTask extends BackgroundTask<String> {
    public final String requestId;

    /**
     * Only the id is kept, and the adapter argument is unused.
     */
    public LikeTranslatedTask(PostAdapter ref, String req) {
        this.requestId = req;
    }

    @Override
    public void runInBackground(Subscriber<? super String> sub) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeTranslated(requestId);
        sub.onNext(null);
    }

    @Override
    public void onResult(String res) {
    }
}
