/*
 * Asks the server whether the recruit red point should show and, if so, makes the help red dot on
 * the home screen visible. runInBackground emits the response data as text, or null on failure.
 * onResult parses it as JSON and reads its boolean "showPoint".
 */
package app.home.dynamic;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class PointCheckTask extends BackgroundTask {
    public final NewHomePresenter parent;
    public PointCheckTask(NewHomePresenter newHomePresenter) {
        parent = newHomePresenter;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult resp = InstanceRegistry.getInstance(RemoteApi.class).getRecruitRedPoint();
        String data = null;

        if (resp.success) {
            data = resp.data.toString();
        }

        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object object) {
        String data = (String) object;

        if(StringUtils.isNotEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Only a true value changes the dot; false, a missing key or bad JSON leave its
                // visibility as it was.
                if (jsonObject.getBoolean("showPoint")) {
                    parent.activity.getBinding().helpRedDot.setVisibility(View.VISIBLE);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }
}
