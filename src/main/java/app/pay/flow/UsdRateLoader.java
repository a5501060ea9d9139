/*
 * Fetches the USD rate and, on success, parses its "USDRate" field as a float. The value is stored
 * in the static NewdynamicPresenter.textScale. A failed call does nothing, and a JSON error is
 * only printed.
 */
package app.pay.flow;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.pay.MyWalletActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class UsdRateLoader extends BackgroundTask{
    public final MyWalletActivity walletActivity;

    public UsdRateLoader(MyWalletActivity walletActivity) {
        this.walletActivity = walletActivity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getUsdRate());
    }

    @Override
    public void onResult(Object result) {

        HttpResult response = (HttpResult) result;
        if (response.success) {
                try {
                    JSONObject jsonObject = new JSONObject(response.data.toString());
                    String textStation=jsonObject.getString("USDRate");
                    // The value goes into a static field, so it stays set for the life of the
                    // process and is shared with any code that reads it; for example, "1.5"
                    // becomes 1.5f.
                    NewdynamicPresenter.textScale=Float.parseFloat(textStation);
                }catch (JSONException e){
                    e.printStackTrace();
                }

        }
    }
}
