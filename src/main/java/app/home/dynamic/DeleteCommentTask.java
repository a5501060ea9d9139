/*
 * Deletes a dynamic comment or reply on the server, then refreshes the detail screen. The
 * background step emits the response data as text on success and null on failure.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class DeleteCommentTask extends BackgroundTask {
    public final String commentId;
    public final DynamicDetailPresenter parent;
    public final String replyId;
    
    public DeleteCommentTask(DynamicDetailPresenter parent, String commentId, String replyId) {
        this.parent = parent;
        this.commentId = commentId;
        this.replyId = replyId;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).deleteDynamicComment(commentId, replyId);
        s.onNext(r.success ? r.data.toString() : null);
    }
    
    @Override
    public void onResult(Object data) {
        String _data = (String) data;
        // Only a successful delete removes an entry from commentList, at the index held in
        // pendingCount. A failed one still reloads the detail and notifies the adapter.
        if (_data != null) parent.activity.commentList.remove(parent.activity.pendingCount);
        parent.activity.loadDynamicDetail();
        parent.activity.adapter.notifyDataSetChanged();
    }
}
