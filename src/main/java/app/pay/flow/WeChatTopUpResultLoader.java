/*
 * Checks the WeChat top-up order for the activity's tradeId and sets TopUpSuccessActivity to its
 * success or failure layout. runInBackground emits the query's data as a String, or null when the
 * call is not successful. handleResult casts the value back to String, so both methods depend on
 * that contract. A null or empty string selects the failure layout.
 */
package app.pay.flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.TopUpSuccessActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.model.HttpResult;
import app.api.service.ChatApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

public class WeChatTopUpResultLoader extends BackgroundTask {

    /**
     * Holds tradeId for the query and all views that handleResult changes.
     */
    public final TopUpSuccessActivity activity;

    public WeChatTopUpResultLoader(TopUpSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Query the order; an unsuccessful result is passed on as null
        HttpApi api = ApiManager.getInstance().getService(ChatApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", activity.tradeId);
        HttpResult result = api.request("/pay/wx/order/query.json", params);
        // On failure null is sent instead of the server data, and handleResult reads it as
        // failure.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void handleResult(Object value) {
        String rem = (String) value;
        if (StringUtils.isNotEmpty(rem)) {
            JSONObject jsonObject;  //刚才获取到的订单信息
            ((ImageView) activity.findViewById(R.id.op_up_success)).setImageResource(R.drawable.top_up_success);
            ((TextView) activity.findViewById(R.id.upsuccess)).setText(R.string.Topupsuccess);
            // In the success state liavyout_two is visible and the two wallet-related rows are
            // hidden. The failure branch reverses each one.
            activity.findViewById(R.id.liavyout_two).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.Mywallets).setVisibility(View.GONE);
            activity.findViewById(R.id.hpageinsteadlaterdetailsorviewthepurse).setVisibility(View.GONE);
            // Bad JSON or a missing "amount" leaves the success layout visible with the amount
            // text unchanged.
            try {
                jsonObject = new JSONObject(rem);
                ((TextView) activity.findViewById(R.id.amount)).setText(StringUtils.formatAmount(jsonObject.getString("amount")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ((ImageView) activity.findViewById(R.id.op_up_success)).setImageResource(R.drawable.pay_error);
            ((TextView) activity.findViewById(R.id.upsuccess)).setText(R.string.Topupfailure);
            activity.findViewById(R.id.liavyout_two).setVisibility(View.GONE);
            activity.findViewById(R.id.Mywallets).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.hpageinsteadlaterdetailsorviewthepurse).setVisibility(View.VISIBLE);
        }

        // This runs for both outcomes and logs null after a failed query.
        AppHelper.logErrorMessage(rem, "___________________________", "____________微信支付成功_____________");

    }
}
