/*
 * Sends a like for one video comment through RemoteApi.likeVideoComment in the background.
 * onResult acts only when the call fails. On success no view is changed by this task.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommmessActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;

public class CommentMessageLikeTask extends BackgroundTask {

    public final DrameViaCommmessActivity activity;
    public final String commentId;

    public CommentMessageLikeTask(DrameViaCommmessActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(remoteApi.likeVideoComment(commentId));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult)object;
        // On failure the text in result.data is shown as a long toast.
        if (!result.success) {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }

}
