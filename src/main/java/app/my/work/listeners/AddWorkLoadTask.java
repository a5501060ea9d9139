/*
 * Reloads the member profile after a work entry is added and passes it to
 * AddWorkActivity.saveWorkExperiences. runInBackground emits the profile JSON text, or null when
 * the request fails; onResult parses it and hands the resulting object over.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class AddWorkLoadTask extends BackgroundTask {
    public final AddWorkActivity activity;

    public AddWorkLoadTask(AddWorkActivity activity) {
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
        // A failed fetch (null), empty text and malformed JSON all end here without any change to
        // the screen and without a message.
        if(StringUtils.isNotEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                AddWorkActivity.saveWorkExperiences(activity, jo);
            } catch (JSONException ex) {}
        }
    }
}
