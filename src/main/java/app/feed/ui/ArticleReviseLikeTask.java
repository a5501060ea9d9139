/*
 * Sends a like or an unlike for one article revision off the main thread: runInBackground looks up
 * RemoteApi from InstanceRegistry and picks the call from the like flag, emitting no value to the
 * subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class ArticleReviseLikeTask extends BackgroundTask<String> {
    public final boolean like;
    public final String targetId;

    public ArticleReviseLikeTask(EssayPostAdapter host, boolean like, String targetId){
        this.like = like;
        this.targetId = targetId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        if(like){
            InstanceRegistry.getInstance(RemoteApi.class).likeArticleRevise(targetId);
        }else{
            InstanceRegistry.getInstance(RemoteApi.class).unlikeArticleRevise(targetId);
        }
    }
}
