/*
 * Sends a like or an unlike for one article through RemoteApi, which is looked up from
 * InstanceRegistry inside runInBackground. The add flag and postId are fixed when the task is
 * built.
 */
package app.feed.ui;

import app.media.files.BackgroundTask;
import app.api.InstanceRegistry;
import app.api.RemoteApi;

import rx.Subscriber;

public class LikeToggleTask extends BackgroundTask<String> {
    /**
     * This flag is fixed per instance, so switching between like and unlike needs a new task built
     * with the opposite flag.
     */
    public final boolean add;
    public final String postId;
    public LikeToggleTask(EssayAdapter host,boolean add,String postId){
        this.add=add;
        this.postId=postId;
    }
    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        if (add){
            InstanceRegistry. getInstance(RemoteApi.class).likeArticle(postId);
        }
        else {
            InstanceRegistry. getInstance(RemoteApi.class).unlikeArticle(postId);
        }
    }

}
