/*
 * Refreshes EditorProfessionalActivity's profession topics from the member profile.
 * runInBackground turns a failed profile request into null, so onResult receives either the
 * profile text or nothing. When it gets text, onResult parses a JSONObject and hands it to
 * loadProfessionTopics.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.EditorProfessionalActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class ProfessionLoadTask extends BackgroundTask {
    public final EditorProfessionalActivity activity;
    public  ProfessionLoadTask(EditorProfessionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult hr = InstanceRegistry.get(RemoteApi.class).getMemberProfile();
        String json = hr.success? hr.data.toString() : null;
        subscriber.onNext(json);
    }

    @Override
    public void onResult(Object data) {
        String json = (String)data;
        // The user sees nothing when the fetch fails or the text is not valid JSON, and the topics
        // stay as they were.
        if(StringUtils.isNotEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                EditorProfessionalActivity.loadProfessionTopics(activity, jo);
            } catch (JSONException ex) {}
        }
    }
}
