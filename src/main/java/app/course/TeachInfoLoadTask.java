/*
 * Requests suggested teachers for the adapter's text, activity.teachLangId and the activity's time
 * range, then passes the parsed response object to NewKechengTeachtActivity.applyCourseData.
 */
package app.course;

import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class TeachInfoLoadTask extends BackgroundTask {
	public final NewKechengTeachtActivity activity;

	public TeachInfoLoadTask(NewKechengTeachtActivity _activity) {
		activity = _activity;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
		// The raw HttpResult is emitted here, so onResult casts to HttpResult rather than to
		// String.
		subscriber.onNext(remoteApi.getSuggestedTeachers(activity.adapter.text, activity.teachLangId, activity.beginTime, activity.endTime));
	}

	@Override
	public void onResult(Object result) {
		HttpResult httpResult = (HttpResult) result;
		// Only a successful object body reaches applyCourseData. A failure or a parse error
		// leaves the screen unchanged.
		if (httpResult.success) {
			try {
				JSONObject json = new JSONObject(httpResult.data.toString());
				NewKechengTeachtActivity.applyCourseData(activity, json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
