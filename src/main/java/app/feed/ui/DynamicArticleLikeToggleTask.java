/*
 * Runs a like or unlike request for an article off the main thread, choosing the call by the flag
 * given at construction.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class DynamicArticleLikeToggleTask extends BackgroundTask<String> {

    public final boolean flag;
    public final String value;

    public DynamicArticleLikeToggleTask(DynamicAdapter adapter, boolean flag, String value) {
        this.flag = flag;
        this.value = value;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        // true sends likeArticle and false sends unlikeArticle, both with the same article value.
        if (flag) {
            InstanceRegistry.getInstance(RemoteApi.class).likeArticle(value);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).unlikeArticle(value);
        }
    }
}
