/*
 * Fetches the USD exchange rate for SendInvitaionActivity. On success it stores the parsed USDRate
 * in the static NewdynamicPresenter.textScale, which every reader of that field shares. A failed
 * response keeps whatever value was stored before.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class SendInvitationRateSubscriber extends BackgroundTask {

    public final SendInvitaionActivity activity;

    public SendInvitationRateSubscriber(SendInvitaionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getUsdRate());
    }

    @Override
    public void onResult(Object result) {
        HttpResult result1 = (HttpResult) result;
        if (result1.success) {
            try {
                // Non-JSON data or a missing USDRate key ends in the catch below. A USDRate that
                // is not a number makes parseFloat throw NumberFormatException, which that catch
                // does not cover.
                JSONObject Identification = new JSONObject(result1.data.toString());
                // Cache the USD exchange rate
                NewdynamicPresenter.textScale = Float.parseFloat(Identification.getString("USDRate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
