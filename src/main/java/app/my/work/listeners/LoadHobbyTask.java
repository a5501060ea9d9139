/*
 * Loads the member profile and hands it, parsed as a JSONObject, to
 * EditorHobbyActivity.showHobbies. A failed request emits null, and onResult skips a null or empty
 * string, so nothing is shown and no error is reported.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.EditorHobbyActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class LoadHobbyTask extends BackgroundTask {
    public final EditorHobbyActivity activity;

    public LoadHobbyTask(EditorHobbyActivity activity) {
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
                // A JSONException from parsing or from showHobbies is caught and ignored.
                EditorHobbyActivity.showHobbies(activity, new JSONObject(json));
            } catch (JSONException ignored) {
            }
        }
    }
}
