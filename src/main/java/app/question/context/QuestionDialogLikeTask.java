/*
 * Sends likeQa for one comment id, then calls the activity's static refreshDetails whatever likeQa
 * returned, so the activity redraws after the like.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

import app.api.InstanceRegistry;

public class QuestionDialogLikeTask extends app.media.files.BackgroundTask {
    public final QuestionDialogCommndActivity activity;
    public final String commentId;

    public QuestionDialogLikeTask(QuestionDialogCommndActivity activity, String commentId) {
        super();
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(rx.Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(app.api.RemoteApi.class).likeQa(this.commentId);
        // The empty string serves only to trigger onResult.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object result) {
        QuestionDialogCommndActivity.refreshDetails(this.activity);
    }
}
