/*
 * Deletes a question through the remote API in the background; when the call returns, it closes
 * the question screen and clears the shared QuestionContextState.enabled flag.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class DeleteQuestionTask extends BackgroundTask {

    public final QuestionContextActivity activity;
    public final String questionId;

    public DeleteQuestionTask(QuestionContextActivity activity, String questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).deleteQa(questionId);
        // onResult ignores the emitted value, so an empty string is enough; if deleteQa throws,
        // this emission is skipped.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object res) {
        this.activity.finish();
        QuestionContextState.enabled = false;
    }
}
