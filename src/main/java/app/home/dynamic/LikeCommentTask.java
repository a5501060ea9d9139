/*
 * Likes or unlikes a dynamic item by the given id on the server, then emits null. The result is
 * discarded, and the presenter argument is not kept.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class LikeCommentTask extends BackgroundTask {
    public final boolean like;
    public final String commentId;
    
    public LikeCommentTask(DynamicDetailPresenter presenter, boolean like, String commentId) {
        this.like = like;
        this.commentId = commentId;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        // A like value of true calls likeDynamic; false calls unlikeDynamic.
        if (like) {
            InstanceRegistry.getInstance(RemoteApi.class).likeDynamic(commentId);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).unlikeDynamic(commentId);
        }
        s.onNext(null);
    }
    
    @Override
    public void onResult(Object data) {
        String result = (String) data;
    }
}
