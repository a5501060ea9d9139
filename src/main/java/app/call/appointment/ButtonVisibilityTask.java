/*
 * Fetches topic data for a course id and shows or hides the controller's speaker icon according to
 * the response's "buttonShow" flag. runInBackground emits the response body as text, or null on
 * failure. onResult parses it, keeps the whole object in the controller's callInfo field, and then
 * sets the icon's visibility.
 */
package app.call.appointment;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.PostBinding;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ButtonVisibilityTask extends BackgroundTask {

    public final CallController activity;
    public final String courseId;

    public ButtonVisibilityTask(CallController activity, String id) {
        this.activity = activity;
        this.courseId = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getTopicsDiff(courseId);

        String value;
        if (httpResult.success) {
            value = httpResult.data.toString();
        } else {
            value = null;
        }

        subscriber.onNext(value);
    }

    @Override
    public void onResult(Object output) {
        String response = (String) output;

        try {
            // callInfo is replaced before the flag is read. It therefore holds the new object even
            // when "buttonShow" is absent and getBoolean throws into the catch.
            activity.callInfo = new JSONObject(response);
            if (activity.callInfo.getBoolean("buttonShow")) {
                activity.activity.getBinding().speakerIcon.setVisibility(View.VISIBLE);
            } else {
                // A false flag uses GONE, so the icon also gives up its layout space.
                activity.activity.getBinding().speakerIcon.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
