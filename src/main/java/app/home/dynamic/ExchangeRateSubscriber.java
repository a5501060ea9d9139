/*
 * Fetches the USD rate and writes it into the static NewdynamicPresenter.textScale, which every
 * reader of that field shares. The presenter argument is ignored.
 */
package app.home.dynamic;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class ExchangeRateSubscriber extends BackgroundTask {
    public ExchangeRateSubscriber(NewdynamicPresenter presenter) {
    }

    @Override
    public void runInBackground(Subscriber onSubscribe) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUsdRate();
        onSubscribe.onNext(result);
    }
    @Override
    public void onResult(Object o) {
        // Example: data {"USDRate":"7.1"} sets textScale to 7.1f. A failed request leaves the
        // previous value, and so does a missing USDRate key, because the JSONException is caught.
        HttpResult result = (HttpResult) o;
        if (result.success) {
            try {
                JSONObject rateObj = new JSONObject(result.data.toString());
                NewdynamicPresenter.textScale = Float.parseFloat(rateObj.getString("USDRate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
