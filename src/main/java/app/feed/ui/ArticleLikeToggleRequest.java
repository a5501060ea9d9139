/*
 * Background request that, on a worker, calls the remote API's likeArticle with memberId when
 * follow is true and unlikeArticle otherwise; runInBackground passes no value to the subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class ArticleLikeToggleRequest extends BackgroundTask<String> {
    public final boolean follow;
    public final String memberId;

    public ArticleLikeToggleRequest(UserDynamicAdapter adapter, boolean follow, String memberId) {
        this.follow = follow;
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        // follow alone picks the endpoint, and the early return keeps the two calls from both
        // running.
        if (this.follow) {
            InstanceRegistry.getInstance(RemoteApi.class).likeArticle(this.memberId);
            return;
        }
        InstanceRegistry.getInstance(RemoteApi.class).unlikeArticle(this.memberId);
    }

}
