/*
 * Fetches the recruit red-point flag in the background and shows or hides the host fragment's
 * newNotificationDot to match. A failed request is turned into null, which leaves the dot as it
 * was.
 */
package app.teacher.profile;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class PointVisibilityTask extends BackgroundTask {

    private final ProfileFragment host;

    public PointVisibilityTask(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getRecruitRedPoint();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResultReceived(Object result) {
        String jsonString = (String) result;
        if (StringUtils.isNotEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                  // getBoolean throws when showPoint is missing or not a boolean, so the dot then
                  // also keeps its previous visibility; org.json also accepts the strings "true"
                  // and "false" here.
                  boolean  isShow = jsonObject.getBoolean("showPoint");
                if (isShow){
                    host.newNotificationDot.setVisibility(View.VISIBLE);
                }else{
                    host.newNotificationDot.setVisibility(View.GONE);
                }
           } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
