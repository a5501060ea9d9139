/*
 * Sends a like or an unlike for one short comment to the server on a background thread, then emits
 * a fixed result. The flag given to the constructor picks the endpoint, and onResult reads the
 * value but does nothing with it.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.ArticleApi;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ShortCommentsActivity;

import java.util.HashMap;

import app.media.files.BackgroundTask;
import rx.Subscriber;

public class CommentLikeTask extends BackgroundTask {
    private final ShortCommentsActivity activity;
    private final boolean like;
    private final String commentId;

    public CommentLikeTask(ShortCommentsActivity activity, boolean like, String commentId) {
        this.activity = activity;
        this.like = like;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        if (like){
            // Both branches lock the RemoteApi instance from the registry, so they never run at
            // the same time as other code that locks that same object.
            synchronized (api) {
                HttpApi httpApi = ApiManager.getInstance().create(ArticleApi.class);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", commentId);
                httpApi.request("/article/comment/like.json", params);
            }
        }else {
            synchronized (api) {
                HttpApi httpApi = ApiManager.getInstance().create(ArticleApi.class);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", commentId);
                httpApi.request("/article/comment/unlike.json", params);
            }
        }
        // "1" is a fixed value, not the server reply, and it is reached only if the request call
        // returns without throwing.
        subscriber.onNext("1");
    }

    @Override
    public void onResult(Object o) {
        String result = (String) o;
    }
}
