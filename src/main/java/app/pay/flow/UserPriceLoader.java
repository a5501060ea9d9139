/*
 * Fetches wallet info for the price list screen and stores the "amount" string in
 * activity.balance. Before checking the result, it starts ProfessorLanguageLoader and hides the
 * progress bar. A failed call shows the response data as a toast.
 */
package app.pay.flow;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class UserPriceLoader extends BackgroundTask {
    public final UserPriceListActivity activity;

    public UserPriceLoader(UserPriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getWalletInfo());
    }

    @Override
    public void onResult(Object result) {

        HttpResult response = (HttpResult) result;

        // The teaching-language load starts before success is checked, so it runs even when the
        // wallet call fails.
        new ProfessorLanguageLoader(activity, activity.userId).start2();
        activity.findViewById(R.id.rogressBar).setVisibility(View.GONE);
        if (response.success) {
            try {
                JSONObject jsonObject = new JSONObject(response.data.toString());
                // balance keeps the raw server string, with no parsing or formatting.
                activity.balance = jsonObject.getString("amount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(response.data.toString());
        }
    }
}
