/*
 * Loads the member profile in runInBackground and passes it to HobbyActivity.loadHobbyTopics in
 * onResult. A failed request is turned into null before it is emitted, so onResult receives either
 * text or null.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class HobbyLoadTask extends BackgroundTask {
    public final HobbyActivity activity;
    public  HobbyLoadTask(HobbyActivity activity) {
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
        // Null, empty text and JSON that fails to parse are all dropped silently, and the hobby
        // view keeps whatever it showed before.
        if(StringUtils.isNotEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                HobbyActivity.loadHobbyTopics(activity, jo);
            } catch (JSONException ex) {}
        }
    }
}
