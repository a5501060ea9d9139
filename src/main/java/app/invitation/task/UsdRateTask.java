/*
 * Fetches the USD rate in the background and stores it in the static
 * NewdynamicPresenter.textScale, where other code reads it once onResult has run.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.BackgroundTask;

public class UsdRateTask extends BackgroundTask {

    public final ConfirmAcceptActivity activity;

    public UsdRateTask(ConfirmAcceptActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remote.getUsdRate();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        // A failed result leaves textScale unchanged.
        if (result.success) {
            try {
                JSONObject josn = new JSONObject(result.data.toString());
                // The rate arrives as a string under "USDRate" and is parsed with
                // Float.parseFloat; a JSONException is logged and the old value stays.
                NewdynamicPresenter.textScale = Float.parseFloat(josn.getString("USDRate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
