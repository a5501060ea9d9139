/*
 * Fetches the teacher configuration limits. When the reply contains
 * "lowest_cost_per_lesson_price", it stores that value as a string in
 * AppointmentUserActivity.minPrice.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class LoadLowestPriceTask extends BackgroundTask {
    public final AppointmentUserActivity activity;

    public LoadLowestPriceTask(AppointmentUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getTeachersCfgLimit();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object value) {
        HttpResult result = (HttpResult) value;

        // A failed request, a missing key or unparsable data each leave minPrice as it was, and
        // none of them is reported to the user here.
        if (result.success) {
            try {
                JSONObject jsonObject = new JSONObject(result.data.toString());
                if (jsonObject.has("lowest_cost_per_lesson_price")) {
                    // The value is kept as the string read from the JSON, with no parsing into a
                    // number.
                    activity.minPrice = jsonObject.getString("lowest_cost_per_lesson_price");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
