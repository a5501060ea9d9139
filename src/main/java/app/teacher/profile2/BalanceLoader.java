/*
 * Fetches wallet info from the remote API and writes the sum of the available and frozen amounts
 * into the profile's balance text. runInBackground emits the response data as a string, and
 * onSuccess parses that string as JSON.
 */
package app.teacher.profile2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.CourseDetailBinding2;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

// accountMoney
public class BalanceLoader extends BackgroundTask {
    public final MyTeacherPresenter presenter;

    public BalanceLoader(MyTeacherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getWalletInfo();
        // A failed call emits null, and the emptiness check in onSuccess then leaves the balance
        // text untouched.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onSuccess(Object _result) {
        String result = (String) _result;
        if(StringUtils.isNotEmpty(result)) {
            try {
                JSONObject js = new JSONObject(result);
                // Both values arrive as JSON strings and are parsed before adding; for example
                // amount "120" and freeze "30" are summed to 150 before formatting.
                int amount = Integer.parseInt(js.getString("amount"));
                int freeze = Integer.parseInt(js.getString("freeze"));//冻结
                presenter.activity.getBinding().balanceText.setText(
                        StringUtils.formatAmount(String.valueOf(amount + freeze)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
