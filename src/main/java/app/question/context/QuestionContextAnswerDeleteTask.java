/*
 * Deletes one answer through deleteQaAnswer, then reruns QuestionContextLoadTask from page 1 so
 * the question screen is refilled with fresh data.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import app.api.InstanceRegistry;

public class QuestionContextAnswerDeleteTask extends app.media.files.BackgroundTask {
    public final QuestionContextActivity activity;
    public final String questionId;

    public QuestionContextAnswerDeleteTask(QuestionContextActivity activity, String questionId) {
        super();
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void runInBackground(rx.Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(app.api.RemoteApi.class).deleteQaAnswer(this.questionId);
        // onResult runs whatever deleteQaAnswer returned, because the empty string is emitted once
        // the call returns without throwing.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object result) {
        this.activity.pageNumber = 1;
        app.fennodex.core.AppLog.logError("__________getTransLed_____", "520");
        new QuestionContextLoadTask(this.activity).execute();
    }
}
