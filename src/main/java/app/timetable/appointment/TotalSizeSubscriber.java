/*
 * Fetches the given user's last courses in the background and stores the response's totalSize
 * count in the helper's totalSize field. A failed request changes nothing.
 */
package app.timetable.appointment;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class TotalSizeSubscriber extends BackgroundTask {
    public final NewUserTimeTableHelper helper;
    public final String userId;

    public TotalSizeSubscriber(NewUserTimeTableHelper helper, String userId) {
        this.helper = helper;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        s.onNext(InstanceRegistry.getInstance(RemoteApi.class).getUserLastCourses(userId));
    }

    @Override
    public void onResult(Object r) {
        HttpResult result = (HttpResult) r;
        if (!result.success) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result.data.toString());
            // getInt throws if totalSize is missing or not numeric. The exception is only logged,
            // and totalSize keeps its previous value.
            helper.totalSize = json.getInt("totalSize");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
