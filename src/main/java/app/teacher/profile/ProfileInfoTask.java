/*
 * Loads the member profile in the background and passes the parsed JSON, together with the host,
 * to the static ProfileFragment.applyProfile. A failed request becomes null and changes nothing.
 */
package app.teacher.profile;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class ProfileInfoTask extends BackgroundTask {

    private final ProfileFragment host;

    public ProfileInfoTask(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getMemberProfile();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResultReceived(Object result) {
        String jsonString = (String) result;
        if (StringUtils.isNotEmpty(jsonString)) {
            try {
                // Data that is not a JSON object is dropped by the empty catch, so applyProfile is
                // skipped and this task leaves the screen as it was.
                JSONObject jsonObject = new JSONObject(jsonString);

                ProfileFragment.applyProfile(host, jsonObject);

            } catch (JSONException ignored) {
            }
        }
    }
}
