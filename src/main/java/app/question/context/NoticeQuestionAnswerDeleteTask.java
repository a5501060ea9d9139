/*
 * Deletes one answer through deleteQaAnswer, then reloads the notice question screen from its
 * first page with a new QuestionDetailLoadTask.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

import app.api.InstanceRegistry;

public class NoticeQuestionAnswerDeleteTask extends app.media.files.BackgroundTask {
    public final NoticeQuestionContextActivity activity;
    public final String questionId;

    public NoticeQuestionAnswerDeleteTask(NoticeQuestionContextActivity activity, String questionId) {
        super();
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void runInBackground(rx.Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(app.api.RemoteApi.class).deleteQaAnswer(this.questionId);
        // The call's own return value is dropped; the empty string is emitted only to reach
        // onResult.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object result) {
        // pageNo is reset before the new load task is created and started.
        this.activity.pageNo = 1;
        app.fennodex.core.AppLog.logError("__________getTransLed_____", "520");
        new QuestionDetailLoadTask(this.activity).execute();
    }
}
