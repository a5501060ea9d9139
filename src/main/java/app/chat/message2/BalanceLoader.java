/*
 * Fetches wallet info and shows the sum of the amount and freeze fields, formatted, in the
 * tabSevenText view of the presenter's activity.
 */
package app.chat.message2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.api.model.HttpResult;
import app.databinding.CollapsingBaseBinding;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BalanceLoader extends BackgroundTask {
    public final MycontextPresenter presenter;

    public BalanceLoader(MycontextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult response = InstanceRegistry.getInstance(RemoteApi.class).getWalletInfo();
        // A failed call emits null, which onResult treats like an empty reply and skips.
        subscriber.onNext(response.success ? response.data.toString() : null);
    }

    @Override
    public void onResult(Object object) {
        String response = (String) object;
        if (StringUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Both fields arrive as strings and are parsed as int, so each must hold a whole
                // number; for example, amount "120" and freeze "30" give a total of 150.
                int amount = Integer.parseInt(jsonObject.getString("amount"));
                int freeze = Integer.parseInt(jsonObject.getString("freeze"));
                int total = amount + freeze;
                presenter.activity.getBinding().tabSevenText.setText(StringUtils.formatAmount("" + total));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
