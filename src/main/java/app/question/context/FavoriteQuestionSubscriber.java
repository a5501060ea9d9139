/*
 * Saves the question as a favorite through RemoteApi.createFavorite off the main thread. On
 * success it shows a toast and sets isFavorite true in the activity's cached question JSON, so
 * later menu checks see it as saved. A failed result changes nothing and shows no message.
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

public class FavoriteQuestionSubscriber extends BackgroundTask {
    private final QuestionContextActivity activity;
    private final String questionId;
    private final String content;

    public FavoriteQuestionSubscriber(QuestionContextActivity activity, String questionId, String content) {
        this.activity = activity;
        this.questionId = questionId;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The HttpResult is emitted through the subscriber and cast back in onResult, so this must
        // emit an HttpResult.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createFavorite(questionId, content));
    }

    @Override
    public void onResult(Object result) {
        if (((HttpResult) result).success) {
            AppUtils2.showLongToast(R.string.Saved);
            try {
                activity.questionJson.put("isFavorite", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
