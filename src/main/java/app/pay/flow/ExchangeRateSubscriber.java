/*
 * Fetches the USD exchange rate for MyProfessorActivity. It parses the reply's "USDRate" as a
 * float and stores it in the static NewdynamicPresenter.textScale, where other code can read it.
 * runInBackground emits the getUsdRate reply, and onResult parses it only when success is true.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.MyProfessorActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ExchangeRateSubscriber extends BackgroundTask<HttpResult> {

    public final MyProfessorActivity activity;

    public ExchangeRateSubscriber(MyProfessorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subsr) throws Throwable {
        RemoteApi remoteApi= InstanceRegistry.getInstance(RemoteApi.class);
        subsr.onNext(remoteApi.getUsdRate());
    }


    @Override
    public void onResult(HttpResult output) {
        if(output.success){
            try {
                JSONObject result=new JSONObject(output.data.toString());
                // Only JSONException is caught here. A failed reply, or data without "USDRate",
                // leaves textScale at its previous value.
                NewdynamicPresenter.textScale = Float.parseFloat(result.getString("USDRate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
