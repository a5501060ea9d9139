/*
 * Fetches wallet info and fills WithdrawalActivity's balance texts from the amount and freeze
 * fields. runInBackground emits the data as a String, or null on an unsuccessful call. A null or
 * empty value leaves every text unchanged.
 */
package app.pay.flow;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.WithdrawalActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;

import rx.Subscriber;

public class WithdrawalBalanceLoader extends BackgroundTask {

    public final WithdrawalActivity activity;

    public WithdrawalBalanceLoader(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getWalletInfo();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void handleResult(Object value) {
        String rem = (String) value;
        JSONObject jsonObject;
        if (StringUtils.isNotEmpty(rem)) {
            try {
                jsonObject = new JSONObject(rem);
                int money;
                // The total shown is available plus frozen: amount "1500" and freeze "500" give
                // 2000, which is passed to formatAmount as "2000". Both fields must be integer
                // strings, because only JSONException is caught and a non-integer value throws
                // NumberFormatException out of this method.
                money = Integer.parseInt(jsonObject.getString("amount")) + Integer.parseInt(jsonObject.getString("freeze"));
                ((TextView) activity.findViewById(R.id.text_counts)).setText(StringUtils.formatAmount("" + money + ""));
                ((TextView) activity.findViewById(R.id.text_cny_tips1)).setText(activity.getString(R.string.RMB) + AppUtils.formatUsdWithApprox(StringUtils.formatAmount("" + money + "")));
                ((TextView) activity.findViewById(R.id.text_countss)).setText(StringUtils.formatAmount(jsonObject.getString("freeze")));
                int balance = Integer.parseInt(jsonObject.getString("amount"));
                // activity.balance holds only the available amount, without the frozen part, and
                // the second pair of texts below shows that value.
                activity.balance = StringUtils.formatAmount("" + balance + "");
                ((TextView) activity.findViewById(R.id.text_countsss)).setText(activity.balance);
                ((TextView) activity.findViewById(R.id.text_cny_tips2)).setText(activity.getString(R.string.RMB) + AppUtils.formatUsdWithApprox(activity.balance));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
