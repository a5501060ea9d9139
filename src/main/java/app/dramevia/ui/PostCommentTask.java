/*
 * Posts new comment text for activity.videoId. On success it resets the list to page 1 with no
 * target comment, clears the input and hides the keyboard, then reloads the comments. On failure
 * it shows the server message as a long toast.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommenListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

/**
 * Background task to post comment.
 */
public class PostCommentTask extends BackgroundTask {

    private final DrameViaCommenListActivity activity;
    private final String text;

    public PostCommentTask(DrameViaCommenListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createVideoComment(activity.videoId, text));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            // back to the first page, clear the input and reload
            activity.page = 1;
            // commentId is cleared here in the same way the scroll listener clears it before each
            // page change. The input is emptied only on success, so a failed post keeps the typed
            // text for another attempt.
            activity.commentId = "";
            activity.commentEdit.setText("");
            AppUtils2.hideKeyboard(activity.commentEdit);
            activity.loadComments();
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
