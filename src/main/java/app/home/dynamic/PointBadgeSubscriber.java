/*
 * Asks the server whether the recruit red point should show. If the response's showPoint is true,
 * it makes the home screen's coverImage visible. A failed request arrives as null and is ignored.
 */
package app.home.dynamic;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class PointBadgeSubscriber extends BackgroundTask {

    public final HomePresenter owner;

    public PointBadgeSubscriber(HomePresenter presenter) {
        owner = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getRecruitRedPoint();
        subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        if (StringUtils.isNotEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                boolean showPoint = jsonObject.getBoolean("showPoint");
                // The view is only ever made visible here; false does not hide it.
                if (showPoint) {
                    owner.activity.getBinding().coverImage.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing showPoint key leaves the view unchanged.
                e.printStackTrace();
            }
        }
    }

}
