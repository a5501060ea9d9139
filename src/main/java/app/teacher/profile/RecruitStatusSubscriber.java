/*
 * Reads the recruit status off the UI thread and sets the fragment's inviteTabEnabled flag when
 * the status is "on". It then starts ReferCountLoader with that flag. A failed call forwards null,
 * and the empty check skips parsing.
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

public class RecruitStatusSubscriber extends BackgroundTask {
    public final ProfileFragment fragment;

    public RecruitStatusSubscriber(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getRecruitStatus();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String resString = (String)data;
        if (StringUtils.isNotEmpty(resString)) {
            try {
                JSONObject je = new JSONObject(resString);
                if (je.getString("recruitStatus").equals("on")) {
                    // The flag is only ever set to true here, never cleared, so a true value from
                    // an earlier load survives a later "off" or a failed call.
                    fragment.inviteTabEnabled = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after every response, including failure or bad JSON, so the refer count always
        // loads once the status check is done.
        new ReferCountLoader(fragment, fragment.inviteTabEnabled).load();
    }
}
