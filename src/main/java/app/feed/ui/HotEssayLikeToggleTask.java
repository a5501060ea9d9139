/*
 * Switches the like state of one article on the server through the RemoteApi instance taken from
 * InstanceRegistry, on BackgroundTask's background path. The like flag and article id are fixed at
 * construction.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class HotEssayLikeToggleTask extends BackgroundTask<String> {
    public final boolean like;
    public final String articleId;

    public HotEssayLikeToggleTask(HotEssayAdapter owner, boolean like, String articleId) {
        this.like = like;
        this.articleId = articleId;
    }

    @Override
    public void runInBackground(final Subscriber<? super String> subscriber) throws Throwable {

        // true calls likeArticle and false calls unlikeArticle, both with articleId, on the
        // background path.
        if (like) {
            // Any Throwable from either call propagates out of runInBackground, which its
            // signature allows.
            InstanceRegistry.get(RemoteApi.class).likeArticle(articleId);
        } else {
            InstanceRegistry.get(RemoteApi.class).unlikeArticle(articleId);

        }
    }
}
