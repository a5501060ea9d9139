/*
 * Sends RemoteApi.createPostHide with the question id and the content string given to the
 * constructor, and emits the HttpResult for onResult to cast and check. After closing the screen
 * on success, it sets the static TranslationPendingState.noticePending flag to true.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.dynamic.translation.listeners.TranslationPendingState;
import rx.Subscriber;

/**
 * Hides the question (post type content) and closes the question screen only when the
 * server reports success. On failure the screen stays open.
 */
public class QuestionContextHideTask extends BackgroundTask {
    private final QuestionContextActivity activity2;
    private final String questionId;
    private final String content;

    public QuestionContextHideTask(QuestionContextActivity activity2, String questionId, String content) {
        this.activity2 = activity2;
        this.questionId = questionId;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createPostHide(questionId, content));
    }

    @Override
    public void onResult(Object result) {
        if (((HttpResult) result).success) {
            activity2.finish();
            // finish() does not return early, so the flag is still set, and only on the success
            // path.
            TranslationPendingState.noticePending = true;
        }
    }
}
