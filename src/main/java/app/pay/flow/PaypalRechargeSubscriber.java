/*
 * Starts a PayPal top-up. runInBackground posts the amount to the recharge endpoint and emits the
 * response data as a string, or null on failure. onResult closes the progress dialog, records the
 * returned order id on the TopupActivity as webOrderId, and opens PayWebViewActivity at the
 * returned redirect URL.
 */
package app.pay.flow;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.pay.PayWebViewActivity;
import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.ChatApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class PaypalRechargeSubscriber extends BackgroundTask {

	public final TopupActivity activity;
	public final String amount;

	public PaypalRechargeSubscriber(TopupActivity activity, String amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		InstanceRegistry.getInstance(RemoteApi.class);
		HttpApi api = ApiManager.getInstance().create(ChatApi.class);
		HashMap<String, Object> params = new HashMap<>();
		params.put("amount", this.amount);
		HttpResult res = api.request("/pay/paypal/recharge.json", params);
		String data = res.success ? res.data.toString() : null;
		subscriber.onNext(data);
	}

	@Override
	public void onResult(Object result) {
		String data = (String) result;
		// The dialog is dismissed first, so it closes even when data is empty or fails to parse.
		activity.dismissProgressDialog();
		if (StringUtils.isNotEmpty(data)) {
			try {
				JSONObject rec = new JSONObject(data);
				String url = rec.getString("redirectUrl");
				// This is read after redirectUrl, so a response missing the URL leaves webOrderId
				// unchanged and no page is opened.
				activity.webOrderId = rec.getString("id");
				// The URL travels as the "url" extra.
				activity.startActivity(new Intent(activity,
                        PayWebViewActivity.class).putExtra("url", url));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
