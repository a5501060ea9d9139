/*
 * Fetches the USD rate and stores it in the static NewdynamicPresenter.textScale. An unsuccessful
 * result or a JSON error leaves that field unchanged.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.WithdrawalActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class WithdrawalUsdRateLoader extends BackgroundTask {

    public final WithdrawalActivity activity;

    public WithdrawalUsdRateLoader(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getUsdRate());
    }

    @Override
    public void handleResult(Object value) {
        HttpResult result = (HttpResult) value;
        if (result.success) {
            JSONObject jo = null;
            try {
                jo = new JSONObject(result.data.toString());
                // USDRate arrives as a string and is parsed with Float.parseFloat. A non-numeric
                // value throws NumberFormatException, which this catch does not handle.
                NewdynamicPresenter.textScale = Float.parseFloat(jo.getString("USDRate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
