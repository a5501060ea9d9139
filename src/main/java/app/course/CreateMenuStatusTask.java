/*
 * Asks the server whether the create-course menu entry should appear, then shows or hides view
 * R.id.fsdafesfsdfdsfsd to match. runInBackground posts an empty map to courseCreateMenuStatus and
 * emits the data string, or null when the request fails. onResult parses that string as an object
 * and reads its "show" flag.
 */
package app.course;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.KechengListActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.TencentGroupApi;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

public class CreateMenuStatusTask extends BackgroundTask {

	public final KechengListActivity	activity;

	public CreateMenuStatusTask(KechengListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		// the remote API is resolved first, the request itself goes through the HTTP service
		InstanceRegistry.getInstance(RemoteApi.class);
		HttpApi httpApi = ApiManager.getInstance().create(TencentGroupApi.class);
		HttpResult httpResult = httpApi.request("/course/courseCreateMenuStatus.json", new HashMap<>());
		subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
	}

	@Override
	public void onResult(Object result) {
		String postApiReturn = (String) result;
		// A null or empty result, a missing "show" key, or a value that getBoolean cannot read
		// leaves the view as it was, and the JSONException is only printed.
		if (StringUtils.isNotEmpty(postApiReturn)) {
			AppLog.logError("_____ifStringNULL______", postApiReturn);
			try {
				JSONObject json = new JSONObject(postApiReturn);
				if (json.getBoolean("show")) {
					// VISIBLE and GONE are the only two states set here, and GONE also frees the
					// view's layout space.
					activity.findViewById(R.id.fsdafesfsdfdsfsd).setVisibility(View.VISIBLE);
				} else {
					activity.findViewById(R.id.fsdafesfsdfdsfsd).setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
