/*
 * Background task that deletes one comment from an essay revision by posting the revision id and
 * the comment id to the article comment-delete endpoint.
 */
package app.feed.ui;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class EssayMarkingDeleteCommentTask extends BackgroundTask<String> {
    public final String commentId;

    public EssayMarkingDeleteCommentTask(EssayMarkingCommentListAdapter myPostActivityCommentAdapter, String position) {
        this.commentId = position;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // The revision id is read from a static field on EssaymarkingdetailsActivity, so that
        // field must be set before this task runs.
        String reviseId = EssaymarkingdetailsActivity.reviseId;
        String commentId = this.commentId;
        // Holding the RemoteApi instance's lock serializes this request with other code that locks
        // the same object.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getApi(ArticleApi.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", reviseId);
            map.put("cid", commentId);
            api.request("/article/revise/comment/del.json", map);
        }
    }
}
