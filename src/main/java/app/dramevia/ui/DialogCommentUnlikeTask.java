/*
 * Sends an unlike-comment request for one comment id through the shared RemoteApi in the
 * background. On the result it only reports failure: a failed HttpResult has its data shown as a
 * long toast, and success changes nothing in the activity.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

/**
 * Background task for a comment request of the comment dialog; shows the error on failure.
 */
public class DialogCommentUnlikeTask extends BackgroundTask {

    private final LanguageSDialogCommndActivity activity;
    private final String commentId;

    public DialogCommentUnlikeTask(LanguageSDialogCommndActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).unlikeVideoComment(commentId));
    }

    @Override
    public void onResult(Object result) {
        HttpResult result2 = (HttpResult) result;
        // The failure text is taken from result2.data, so data is expected to be non-null whenever
        // success is false.
        if (!result2.success) {
            AppUtils2.showLongToastText(result2.data.toString());
        }
    }
}
