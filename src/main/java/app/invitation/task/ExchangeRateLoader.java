/*
 * Fetches the USD rate through RemoteApi and, when the HttpResult reports success, parses the
 * USDRate field of its data and stores it as a float in the static NewdynamicPresenter.textScale.
 * runInBackground hands the raw response to the subscriber, and onResult casts its argument back
 * to HttpResult.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.BackgroundTask;

public class ExchangeRateLoader extends BackgroundTask {

    public final InvitaionDetailActivity activity;

    public ExchangeRateLoader(InvitaionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getUsdRate());
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                // The rate arrives as a JSON string, so it is parsed to float here; if the key is
                // missing, the JSONException is only logged and textScale keeps its earlier value.
                NewdynamicPresenter.textScale = Float.parseFloat(jsonObject.getString("USDRate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
