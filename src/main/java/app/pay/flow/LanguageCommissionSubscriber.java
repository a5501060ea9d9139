/*
 * Loads appointment system settings and shows the commission rate in the add-language screen's
 * text_tips view. When the call fails, it toasts the response data instead.
 */
package app.pay.flow;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.AddlanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LanguageCommissionSubscriber extends BackgroundTask {
	public final AddlanguageActivity activity;

	public LanguageCommissionSubscriber(AddlanguageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).getAppointmentSysInfo();
		subscriber.onNext(res);
	}

	@Override
	public void onResult(Object result) {
		HttpResult res = (HttpResult) result;
		if (res.success) {
			String data = res.data.toString();
			if (StringUtils.isNotEmpty(data)) {
				try {
					JSONObject jsonData = new JSONObject(data);
					TextView textView = (TextView) activity.findViewById(R.id.text_tips);
					// The text is the two string resources around the rate, joined by single
					// spaces; for CommissionRate "20%" it reads the first resource, then " 20% ",
					// then the second resource. A response without CommissionRate throws, and the
					// tip keeps its previous text.
					textView.setText(activity.getString(R.string.Talkeerwillcharge) + " "
							+ jsonData.getString("CommissionRate") + " " + activity.getString(R.string.ascommission));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			// On failure the data field is shown as the error message.
			AppUtils2.showLongToastText(res.data.toString());
		}
	}
}
