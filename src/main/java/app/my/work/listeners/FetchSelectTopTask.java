/*
 * Fetches the member profile and passes it to SelectTopActivity.loadSelectedTopics.
 * runInBackground emits the profile data as a string, or null when the request did not succeed.
 * onResult parses the string into a JSONObject only when it is non-empty.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.SelectTopActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class FetchSelectTopTask extends BackgroundTask {
    public final SelectTopActivity activity;

    public FetchSelectTopTask(SelectTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        if (StringUtils.isNotEmpty(json)) {
            try {
                // A JSONException, whether from parsing or from loadSelectedTopics, is swallowed
                // without any message to the user.
                SelectTopActivity.loadSelectedTopics(activity, new JSONObject(json));
            } catch (JSONException ignored) {
            }
        }
    }
}
