/*
 * Posts a comment on a dynamic and then refreshes the detail screen that NoticeCommentPresenter
 * controls. runInBackground sends dynamicId and commentContent and emits the response data as a
 * string, or null on failure. onResult clears the input, resets comment paging to the first page,
 * reloads comments and the dynamic detail, hides the keyboard and re-enables the send button.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import app.databinding.VideoPlayerBinding3;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

import rx.Subscriber;

/**
 * 背景任务发送评论，并且刷新评论列表
 */
public class NoticeCommentSubscriber extends BackgroundTask {
    public final NoticeCommentPresenter controller;
    public final String dynamicId;
    public final String commentContent;

    public NoticeCommentSubscriber(NoticeCommentPresenter controller, String dynamicId, String commentContent) {
        this.controller = controller;
        this.dynamicId = dynamicId;
        this.commentContent = commentContent;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.createDynamicComment( dynamicId, commentContent);
        s.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(final Object result) {
        // There is no success check here: after a failed request toCommentId is null, and the same
        // reset and reload still run.
        String toCommentId = (String) result;
        controller.autoScroll = true;
        controller.activity.getBinding().commentEdit.setText("");
        controller.activity.pageNumber = 1;
        controller.activity.commentIndex = "1";
        controller.activity.commentId = toCommentId;
        // The reload reads the activity's static dynamicId, not this task's dynamicId field.
        controller.loadComments(NoticeDynamicDetailedActivity.dynamicId,controller.activity.pageNumber+"",controller.activity.pageSize+"");
        controller.activity.loadDynamicDetail();
        AppUtils2.hideKeyboardFromView(controller.activity.getBinding().commentEdit);
        controller.activity.getBinding().sendButton.setEnabled(true);
    }
}
