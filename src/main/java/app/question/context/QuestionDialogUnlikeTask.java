/*
 * Removes the like on the comment identified by commentId and then refreshes the
 * QuestionDialogCommndActivity.
 */
package app.question.context;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

import rx.Subscriber;

public class QuestionDialogUnlikeTask extends BackgroundTask {
    public final QuestionDialogCommndActivity activity;
    public final String commentId;

    public QuestionDialogUnlikeTask(QuestionDialogCommndActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.unlikeQa(commentId);
        // The emitted empty string carries no information. onResult casts it but refreshes the
        // same way whatever unlikeQa returned.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object result) {
        String s= (String) result;
        // The reload goes through the static QuestionDialogCommndActivity.refreshDetails, which is passed
        // this activity.
        QuestionDialogCommndActivity.refreshDetails(activity);
    }
}
