/*
 * Fetches the exchange rate from RemoteApi.getUsdRate on a background thread and applies it in the
 * result callback by reading the "USDRate" field of the response data.
 */
package app.invite;

import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Stores the fetched rate in the static NewdynamicPresenter.textScale. A failed result leaves the
 * previous value.
 */
public class ExchangeRateLoader extends BackgroundTask {

    public final InviteTabActivity activity;

    public ExchangeRateLoader(InviteTabActivity inviteTabActivity) {
        this.activity = inviteTabActivity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Emits the whole HttpResult, failures included, so onResult decides by result.success.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getUsdRate());
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            try {
                // The rate arrives as a JSON string and is parsed to a float; a missing key is
                // caught below and logged.
                NewdynamicPresenter.textScale = Float.parseFloat(new JSONObject(result.data.toString())
                        .getString("USDRate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
