/*
 * Sends a delete request for a second-level comment on a background thread. The parent id comes
 * from the static ShortCommentsActivity.id and the comment id from the constructor. Both go to
 * "/article/comment/second/del.json" through the ArticleApi service, and the subscriber is given
 * no value.
 */
package app.feed.ui;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ShortCommentsActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class DeleteSecondCommentTask extends BackgroundTask<String> {
    private final String commentId;

    public DeleteSecondCommentTask(EssayMarkingCommentListAdapter adapter, String commentId) {
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // Read when the task runs, not when it is built, so it reflects whatever
        // ShortCommentsActivity.id holds at that moment.
        String parentId = ShortCommentsActivity.id;
        String commentId = this.commentId;
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(ArticleApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", parentId);
            params.put("sid", commentId);
            api.request("/article/comment/second/del.json", params);
        }
    }
}
