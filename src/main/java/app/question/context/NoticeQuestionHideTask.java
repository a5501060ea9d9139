/*
 * Hides a notice question through the API in the background. On success it closes the notice
 * question screen and raises the shared TranslationPendingState.noticePending flag for other code
 * to read. A failed result leaves the screen open and the flag untouched.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.dynamic.translation.listeners.TranslationPendingState;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Calls createPostHide for the question and type in the background and emits the HttpResult.
 */
public class NoticeQuestionHideTask extends BackgroundTask {
    public final NoticeQuestionContextActivity activity;
    public final String questionId;
    public final String type;

    public NoticeQuestionHideTask(NoticeQuestionContextActivity activity, String questionId, String type) {
        this.activity = activity;
        this.questionId = questionId;
        this.type = type;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createPostHide(questionId, type));
    }

    @Override
    public void onResult(Object res) {
        // The emitted object is cast to HttpResult, which is what runInBackground emits.
        if (((HttpResult) res).success) {
            activity.finish();
            TranslationPendingState.noticePending = true;
        }
    }

}
