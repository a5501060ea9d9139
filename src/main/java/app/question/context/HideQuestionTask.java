/*
 * Calls createPostHide for one question id inside runInBackground and emits its reply. When the
 * HttpResult reports success, it reloads the activity's question list through the static
 * loadQuestionList.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import app.api.InstanceRegistry;

/**
 * Hides the question on the server with the type "qa".
 */
public class HideQuestionTask extends app.media.files.BackgroundTask {
    public final QuestionContextActivity activity;
    public final String questionId;

    public HideQuestionTask(QuestionContextActivity activity, String questionId) {
        super();
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void runInBackground(rx.Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(app.api.RemoteApi.class).createPostHide(this.questionId, "qa"));
    }

    @Override
    public void onResult(Object result) {
        // A failed result changes nothing on screen. The cast assumes createPostHide yields an
        // HttpResult.
        if (((app.api.model.HttpResult) result).success) {
            com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity.loadQuestionList(this.activity);
        }
    }
}
