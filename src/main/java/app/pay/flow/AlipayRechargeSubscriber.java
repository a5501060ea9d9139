/*
 * Starts an Alipay top-up. runInBackground posts the amount to the recharge endpoint and emits the
 * response data as a string, or null when the call fails. onResult parses that string and stores
 * the order id on the TopupActivity. It then hands the order info to an AlipayTask on a fresh
 * thread, with an AlipayResultCallback that later reads this object's activity.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.ChatApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AlipayTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AlipayRechargeSubscriber extends BackgroundTask {

	public final TopupActivity activity;
	public final String amount;

	public AlipayRechargeSubscriber(TopupActivity activity, String amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		InstanceRegistry.getInstance(RemoteApi.class);
		HttpApi api = ApiManager.getInstance().create(ChatApi.class);
		HashMap<String, Object> params = new HashMap<>();
		params.put("amount", this.amount);
		HttpResult res = api.request("/pay/alipay/recharge.json", params);
		// Only the string form of the data leaves the background step. A failed call emits null,
		// which the isNotEmpty check in onResult skips.
		String data = res.success ? res.data.toString() : null;
		subscriber.onNext(data);
	}

	@Override
	public void onResult(Object result) {
		String data = (String) result;
		if (StringUtils.isNotEmpty(data)) {
			try {
				JSONObject rec = new JSONObject(data);
				String orderInfo = rec.getString("ali");

				// This is assigned after "ali" is read, so a response without "ali" leaves
				// paymentRef unchanged. The success screen later reads it back through the
				// callback.
				this.activity.paymentRef = rec.getString("id");
				AlipayResultCallback callback = new AlipayResultCallback(this);
				AlipayTask task = new AlipayTask();
				task.activity = activity;
				task.orderInfo = orderInfo;
				task.callback = callback;
				// The payment task runs on its own thread instead of the one calling onResult. Its
				// outcome comes back only through the callback.
				new Thread(task).start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
