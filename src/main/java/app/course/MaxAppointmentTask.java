/*
 * Fetches how many appointments the user may send and stores that number in activity.maxSendCount,
 * which TeachCountCheckTask compares against.
 */
package app.course;

import java.util.HashMap;

import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

import rx.Subscriber;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.LangMmtApi;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class MaxAppointmentTask extends BackgroundTask {

	public final NewKechengTeachtActivity activity;

	public MaxAppointmentTask(NewKechengTeachtActivity _activity) {
		activity = _activity;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		HttpResult httpResult;
		// the request is serialized on the remote API instance
		synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
			HttpApi httpApi = ApiManager.getInstance().create(LangMmtApi.class);
			httpResult = httpApi.request("/appointment/checkMyAllowMaxNumOfAppointment.json", new HashMap<>());
		}
		// A failure emits an empty string rather than null. onResult skips it, so maxSendCount
		// keeps its previous value. The data must be plain integer text such as "5", or
		// Integer.parseInt throws NumberFormatException.
		subscriber.onNext(httpResult.success ? httpResult.data.toString() : "");
	}

	@Override
	public void onResult(Object result) {
		String apireturn = (String) result;
		if (StringUtils.isNotEmpty(apireturn)) {
			activity.maxSendCount = Integer.parseInt(apireturn);
		}
	}
}
