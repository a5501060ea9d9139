/*
 * Deletes one comment of a dynamic on the server and then updates the comment screen.
 * runInBackground calls deleteDynamicComment with the dynamic id and the comment id and emits the
 * response data as text, or null on failure. onResult reads null as a failed delete.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NoticeCommentDeleteTask extends BackgroundTask {
    public final NoticeCommentPresenter host;
    public final String firstId;
    public final String secondId;
    public NoticeCommentDeleteTask(NoticeCommentPresenter noticeCommentPresenter, String dynamicId, String commentId) {
        host = noticeCommentPresenter;
        firstId = dynamicId;
        secondId = commentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult resp = InstanceRegistry.getInstance(RemoteApi.class).deleteDynamicComment(firstId, secondId);
        String data = null;
        if (resp.success) {
            data = resp.data.toString();
        }

        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object object) {
        String data = (String) object;
        // Removes the entry at commentOffset only when the delete succeeded and the offset
        // still indexes commentList, then reloads the detail.
        if (data != null && host.activity.commentOffset >= 0
                && host.activity.commentOffset < host.activity.commentList.size()) {
            host.activity.commentList.remove(host.activity.commentOffset);
        }
        // The detail reload and the adapter refresh run whether or not the delete succeeded, so a
        // failed delete still refreshes the screen.
        host.activity.loadDynamicDetail();
        host.activity.commentAdapter.notifyDataSetChanged();
    }
}
