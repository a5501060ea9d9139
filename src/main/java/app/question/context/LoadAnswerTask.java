package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.AnswerActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

/**
 * Loads the question card for activity.questionId and hands its JSON to the activity.
 */
public class LoadAnswerTask extends BackgroundTask<String> {
    private final AnswerActivity activity;

    public LoadAnswerTask(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getQaCard("1", "1", activity.questionId, "");
        // Passed through the subscriber, so onResult runs on the main thread. A failed request
        // passes null.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(String result) {
        try {
            activity.data = new JSONObject(result);
            activity.handler.sendEmptyMessage(564564);
            AppUtils2.showSoftKeyboard(activity.editText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
