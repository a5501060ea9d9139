/*
 * Fetches a configuration object through RemoteApi.getTeachersCfgLimit. When it has
 * lowest_cost_per_lesson_price, that value is stored as the booking activity's courseFee.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LowestPriceLoadTask extends BackgroundTask {

    public final BookingOrderActivity activity;

    public LowestPriceLoadTask(BookingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit());
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONObject jsonA = new JSONObject(httpResult.data.toString());
                AppLog.logError("________jsonA________", jsonA.toString());
                // If the key is absent, the request fails or parsing fails, courseFee keeps the
                // value it already had and nothing is shown to the user.
                if (jsonA.has("lowest_cost_per_lesson_price")) {
                    activity.courseFee = jsonA.getString("lowest_cost_per_lesson_price");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
