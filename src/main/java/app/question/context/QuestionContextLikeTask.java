/*
 * Sends a like for the question to the API in the background. runInBackground emits no value, and
 * the stored activity field is not read anywhere in this task.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class QuestionContextLikeTask extends BackgroundTask<String> {
    public final QuestionContextActivity activity;
    public final String questionId;

    public QuestionContextLikeTask(QuestionContextActivity activity, String questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeQa(questionId);
    }
}
