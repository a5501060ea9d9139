/*
 * Fetches the USD exchange rate for UserPriceListActivity and stores the reply's "USDRate", as a
 * float, in the static NewdynamicPresenter.textScale. runInBackground emits the getUsdRate reply.
 * onResult parses it only when success is true, so a failed reply leaves the stored rate
 * unchanged.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class UserRateSubscriber extends  BackgroundTask<HttpResult> {

    public final UserPriceListActivity activity;

    public UserRateSubscriber(UserPriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subsr) throws Throwable {
        RemoteApi remoteApi= InstanceRegistry.getInstance(RemoteApi.class);
        subsr.onNext(remoteApi.getUsdRate());
    }

    @Override
    public void onResult(HttpResult output) {
        //汇率解析
        if(output.success)
        {
            try {
                // The data must be a JSON object with a numeric "USDRate"; for example "6.9" is
                // stored as 6.9f. A missing key is printed and the rate is not changed.
                JSONObject result=new JSONObject(output.data.toString());
                NewdynamicPresenter.textScale=Float.parseFloat(result.getString("USDRate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
