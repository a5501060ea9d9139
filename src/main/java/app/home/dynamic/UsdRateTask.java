/*
 * Fetches the USD rate, parses the "USDRate" string as a float and stores it in the static
 * NewdynamicPresenter.textScale. A failed call or a missing key leaves the previous value.
 */
package app.home.dynamic;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class UsdRateTask extends BackgroundTask {

    public UsdRateTask(HomePresenter homePresenter) {
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUsdRate();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
            try {
                JSONObject jsonObject = new JSONObject(result.data.toString());
                // For example, "6.9" is stored as 6.9f.
                NewdynamicPresenter.textScale = Float.parseFloat(jsonObject.getString("USDRate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
