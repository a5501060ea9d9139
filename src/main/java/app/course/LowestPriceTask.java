/*
 * Fetches the teacher configuration limits through getTeachersCfgLimit and stores the lowest
 * per-lesson price in the activity's minFee. runInBackground emits the response, and onResult acts
 * only on a successful result.
 */
package app.course;

import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LowestPriceTask extends BackgroundTask {
    public final NewKechengTeachtActivity activity;

    public LowestPriceTask(NewKechengTeachtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit());
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            try {
                JSONObject jsonA = new JSONObject(result.data.toString());
                AppLog.logError("________jsonA________", jsonA.toString());
                // minFee keeps its previous value when the key is absent, the request fails or the
                // payload is not valid JSON; the price is stored as the string the server sent.
                if (jsonA.has("lowest_cost_per_lesson_price")) {
                    activity.minFee = jsonA.getString("lowest_cost_per_lesson_price");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
