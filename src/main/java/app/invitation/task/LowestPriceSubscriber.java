/*
 * Loads the teacher's configured price limits and pre-fills the fee on the send-invitation screen.
 * runInBackground passes on the getTeachersCfgLimit reply. onResult reads
 * lowest_cost_per_lesson_price from data and stores it in activity.minFee. When that value is
 * non-empty, it also puts it into et_money.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import rx.Subscriber;

public class LowestPriceSubscriber extends BackgroundTask {
    public final SendInvitaionActivity activity;

    public LowestPriceSubscriber(SendInvitaionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getTeachersCfgLimit();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object value) {
        HttpResult result = (HttpResult)value;
        // A failed reply is dropped without any message to the user.
        if (result.success) {
            try {
                JSONObject jsonA = new JSONObject(result.data.toString());
                AppLog.logError("________jsonA________", jsonA.toString());
                // Without this key, minFee and the input field keep their current values.
                if(jsonA.has("lowest_cost_per_lesson_price")) {
                    activity.minFee = jsonA.getString("lowest_cost_per_lesson_price");
                    // An empty price is still stored in minFee but doesn't overwrite what is in
                    // et_money.
                    if (StringUtils.isNotEmpty(activity.minFee)) {
                        activity.et_money.setText(activity.minFee);
                    }
                }
            } catch (JSONException e) {
                // If data isn't valid JSON, the error is only logged and nothing on screen
                // changes.
                e.printStackTrace();
            }
        }
    }
}
