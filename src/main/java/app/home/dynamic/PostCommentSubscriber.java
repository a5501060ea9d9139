/*
 * After the comment call returns, rewrites the shared paging fields pageNo, commentIndex and
 * commentId on the DynamicDetailPresenter's activity, then refreshes the thread and restores the
 * input controls.
 */
package app.home.dynamic;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.ProfileDetailBinding;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

/**
 * Sends postId and content through createDynamicComment, then clears the input and reloads
 * comments and the post detail.
 */
public class PostCommentSubscriber extends BackgroundTask {
    public final DynamicDetailPresenter presenter;
    public PostCommentSubscriber(DynamicDetailPresenter presenter, String postId, String content) {
        super();
        this.presenter = presenter;
        this.postId = postId;
        this.content = content;
    }
    public final String postId;
    public final String content;
    @Override
    public void runInBackground(Subscriber observer) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).createDynamicComment(postId, content);
        // Only a successful result's data text is passed on. A failed call passes null, and that
        // null ends up in commentId.
        observer.onNext(result.success? result.data.toString() : null);
    }
    @Override
    public void onResult(Object o) {
        String result = (String) o;
        // enabled is set back to true on every result, including one from a failed post.
        presenter.enabled = true;
        presenter.activity.getBinding().inputEdit.setText("");
        // Paging goes back to page 1 before loadComments, which reads pageNo and pageSize right
        // after to build its request.
        presenter.activity.pageNo = 1;
        presenter.activity.commentIndex = "1";
        presenter.activity.commentId = result;
        // The post whose comments reload is chosen by the static
        // DynamicDetailedActivity.dynamicId, not by this task's postId.
        presenter.loadComments(DynamicDetailedActivity.dynamicId, presenter.activity.pageNo + "", presenter.activity.pageSize + "");
        presenter.activity.loadDynamicDetail();

        AppUtils2.hideKeyboardFromView(presenter.activity.getBinding().inputEdit);
        // The send button is re-enabled whether or not the server accepted the comment.
        presenter.activity.getBinding().sendButton.setEnabled(true);
        if (presenter.activity.commentList.size() > 4) {
            if (presenter.activity == null) {
                throw new NullPointerException();
            }
        }
    }
}
