/*
 * Starts a WeChat Pay top-up. runInBackground posts the amount to the recharge endpoint and emits
 * the response data as a string, or null on failure. onResult closes the progress dialog and
 * records the order id on the TopupActivity. It then copies the signed payment fields from the
 * response into a PayReq and sends it through the shared WechatApiManager.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;
import com.tencent.mm.sdk.modelpay.PayReq;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.ChatApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.core.main.wechat.WechatApiManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class WechatRechargeSubscriber extends BackgroundTask {
	public final TopupActivity activity;
	public final String amount;

	public WechatRechargeSubscriber(TopupActivity activity, String amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		InstanceRegistry.getInstance(RemoteApi.class);
		HttpApi api = ApiManager.getInstance().create(ChatApi.class);
		HashMap<String, Object> params = new HashMap<>();
		params.put("amount", this.amount);
		HttpResult res = api.request("/pay/wx/recharge.json", params);
		String data = res.success ? res.data.toString() : null;
		subscriber.onNext(data);
	}

	@Override
	public void onResult(Object result) {
		String data = (String) result;
		// The dialog is closed before the data check, so a failed or empty response still clears
		// it.
		activity.dismissProgressDialog();
		if (StringUtils.isNotEmpty(data)) {
			try {
				JSONObject rec = new JSONObject(data);
				// This is stored before the payment fields are read. As a result, orderId is set
				// even if a later key is missing and the request is never sent.
				activity.orderId = rec.getString("id");
				String appId = rec.getString("appId");
				String partnerId = rec.getString("partnerId");
				String prepayId = rec.getString("prepayId");
				String nonceStr = rec.getString("nonceStr");
				String timeStamp = rec.getString("timeStamp");
				String pkg = rec.getString("packageValue");
				// Each key must be present; any missing one throws JSONException and skips the
				// send.
				String sign = rec.getString("sign");
				WechatApiManager wechatApiManager = WechatApiManager.getInstance();
				PayReq req = new PayReq();
				req.appId = appId;
				req.partnerId = partnerId;
				req.prepayId = prepayId;
				req.nonceStr = nonceStr;
				req.timeStamp = timeStamp;
				req.packageValue = pkg;
				req.sign = sign;
				req.extData = "";
				// The request goes out on the thread running onResult, and its outcome is not
				// handled here.
				wechatApiManager.api.sendReq(req);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
