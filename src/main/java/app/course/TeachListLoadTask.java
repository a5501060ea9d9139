/*
 * Loads the learn-language list and replaces activity.jsonObjects with its entries, one JSONObject
 * per array element.
 */
package app.course;

import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;
import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class TeachListLoadTask extends BackgroundTask {

	public final NewKechengTeachtActivity	activity;

	public TeachListLoadTask(NewKechengTeachtActivity _activity) {
		activity = _activity;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
		HttpResult httpResult = remoteApi.getLearnLangList("");
		// A failure emits an empty string, which onResult skips, so the old list stays. A
		// successful body that is not an array also keeps the old list, because the clear happens
		// only after the JSONArray parses. A bad element partway through leaves the list partly
		// filled, and the exception is swallowed.
		subscriber.onNext(httpResult.success ? httpResult.data.toString() : "");
	}

	@Override
	public void onResult(Object result) {
		String apireturn = (String) result;
		if (StringUtils.isNotEmpty(apireturn)) {
			try {
				JSONArray jsonArray = new JSONArray(apireturn);
				activity.jsonObjects.clear();
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						activity.jsonObjects.add(jsonArray.getJSONObject(i));
					}
				}
			} catch (JSONException ignored) {
			}
		}
	}
}
