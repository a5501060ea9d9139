/*
 * Removes the question from favorites through RemoteApi.removeFavorite off the main thread, the
 * reverse of FavoriteQuestionSubscriber. On success it shows the Unsaved toast and sets isFavorite
 * false in the activity's cached question JSON. A failed result leaves the JSON and screen
 * unchanged and shows no message.
 */
package app.question.context;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class UnfavoriteQuestionSubscriber extends BackgroundTask {
    private final QuestionContextActivity activity;
    private final String questionId;

    public UnfavoriteQuestionSubscriber(QuestionContextActivity activity, String questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(questionId));
    }

    @Override
    public void onResult(Object result) {
        if (((HttpResult) result).success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            try {
                // Keeping the cached flag in step lets later isFavorite checks treat the question
                // as unsaved without reloading it.
                activity.questionJson.put("isFavorite", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
