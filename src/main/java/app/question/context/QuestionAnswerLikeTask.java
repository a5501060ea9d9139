/*
 * Sends a like for the answer identified by questionId and then reloads that answer on the
 * QuestionCommentsActivity. runInBackground ignores the API response and emits null, so onResult
 * runs the reload whether or not the like succeeded.
 */
package app.question.context;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import rx.Subscriber;

public class QuestionAnswerLikeTask extends BackgroundTask {
    public final QuestionCommentsActivity activity;
    public final String questionId;

    public QuestionAnswerLikeTask(QuestionCommentsActivity activity, String questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.likeQaAnswer(questionId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String s= (String) result;

        // After the reload, the static QuestionContextActivity.needReload flag is cleared; being
        // static, it is shared by every instance of that activity.
        activity.loadAnswer(questionId);
        QuestionContextActivity.needReload = false;

    }
}
