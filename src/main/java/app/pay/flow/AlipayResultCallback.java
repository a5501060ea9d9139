/*
 * Handles the result map of an Alipay payment by showing its memo. On status "9000" it opens the
 * top-up success screen with the pay type and payment reference from the TopupActivity held by the
 * recharge subscriber, then closes that activity.
 */
package app.pay.flow;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.pay.TopUpSuccessActivity;

import app.media.files.RequestParams;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayResultCallback extends RequestParams {
	public final AlipayRechargeSubscriber recharge;

	public AlipayResultCallback(AlipayRechargeSubscriber recharge) {
		this.recharge = recharge;
	}

	@Override
	public void reset() {
		// 支付宝回调
		@SuppressWarnings("unchecked") Map<String, String> result = (Map<String, String>) this.params.get("result");
		// The memo is shown before the status check, so it appears for success and failure alike.
		AppUtils2.showLongToastText(result.get("memo").toString());
		/**
		 *9000	订单支付成功
		 */
		if (result.get("resultStatus").toString().equals("9000")) {
			try {
				// The parsed object is discarded, and the parse only guards navigation: a result
				// that isn't valid JSON throws, and the success screen is never opened.
				new JSONObject(result.get("result").toString());
				Intent intent = new Intent(recharge.activity, TopUpSuccessActivity.class);
				intent.putExtra("type", recharge.activity.payType);
				intent.putExtra("id", recharge.activity.paymentRef);
				recharge.activity.startActivity(intent);
				recharge.activity.finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// This is logged for every status, after any navigation.
		AppLog.logError("_______支付宝___________", new StringBuilder("_______________").append(result.toString()).toString());
	}
}
