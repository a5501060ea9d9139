/*
 * Fetches teacher configuration limits. When the lowest per-lesson price is present, it stores it
 * as the screen's minPrice and fills the price field with it.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.AddlanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LowestPriceSubscriber extends BackgroundTask {
	public final AddlanguageActivity activity;

	public LowestPriceSubscriber(AddlanguageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit();
		subscriber.onNext(res);
	}

	@Override
	public void onResult(Object result) {
		HttpResult res = (HttpResult) result;
		if (res.success) {
			try {
				JSONObject jsonData = new JSONObject(res.data.toString());
				// Without that key, minPrice and the field keep their values; a failed call or
				// non-JSON data changes nothing either.
				if (jsonData.has("lowest_cost_per_lesson_price")) {
					activity.minPrice = jsonData.getString("lowest_cost_per_lesson_price");
					// Right after this, the stored minPrice and the field hold the same text.
					activity.minuteEdit.setText(activity.minPrice);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
