/*
 * Saves a notice question as a favorite: the API call runs in the background and its HttpResult is
 * handed to onResult. On success the user sees a toast, and the activity's cached questionJson
 * gets isFavorite set to true, so later reads of that object show the new state. On failure
 * nothing changes.
 */
package app.question.context;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;

import rx.Subscriber;

public class FavoriteNoticeQuestionTask extends BackgroundTask {
    public final NoticeQuestionContextActivity activity;
    public final String questionId;
    public final String type;


    public FavoriteNoticeQuestionTask(NoticeQuestionContextActivity activity, String questionId, String type) {
        this.activity = activity;
        this.questionId = questionId;
        this.type = type;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createFavorite(questionId, type));
    }

    @Override
    public void onResult(Object result) {
        if (((HttpResult) result).success) {
            AppUtils2.showLongToast(R.string.Saved);
            try {
                // A JSONException here is only logged; the "Saved" toast has already been shown by
                // then.
                activity.questionJson.put("isFavorite", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
