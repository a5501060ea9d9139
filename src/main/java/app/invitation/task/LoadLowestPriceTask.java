/*
 * Asks the remote API for the teacher configuration limits and stores the lowest per-lesson price
 * string in ConfirmAcceptActivity.sourceId. SendInvitationTask reads sourceId when it builds its
 * minimum-fee dialog, so that text shows a price only after this task has stored one.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import rx.Subscriber;

public class LoadLowestPriceTask extends BackgroundTask {

    public LoadLowestPriceTask(ConfirmAcceptActivity activity) {
        this.activity = activity;
    }

    public final ConfirmAcceptActivity activity;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        final RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.getTeachersCfgLimit());
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONObject jsonA = new JSONObject(httpResult.data.toString());
                AppLog.logError("________jsonA________", jsonA.toString());
                // When the key is absent, the request fails or the data does not parse, sourceId
                // keeps whatever value it already had.
                if (jsonA.has("lowest_cost_per_lesson_price")) {
                    activity.sourceId = jsonA.getString("lowest_cost_per_lesson_price");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
