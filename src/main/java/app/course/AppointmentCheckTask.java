/*
 * Checks whether the course list for the selected language and courseId has any entries before
 * opening KechengSelectActivity. runInBackground emits the response data as a string, or null on
 * failure. onResult parses it as an object and branches on the length of its "datas" array. A null
 * or empty result does nothing, and a JSONException is only printed.
 */
package app.course;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.KechengListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KechengSelectActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

public class AppointmentCheckTask extends BackgroundTask {

	public final KechengListActivity	activity;
	public final String courseId;

	public AppointmentCheckTask(KechengListActivity _activity, String _courseId) {
		activity = _activity;
		courseId = _courseId;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
		// Reads the static KechengListActivity.selectedLanguageId, so that field must already be
		// set before this task starts; LangListLoadTask is one place that sets it.
		HttpResult httpResult = remoteApi.getCourseList(KechengListActivity.selectedLanguageId, "", courseId, 1, 4);
		subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
	}

	@Override
	public void onResult(Object result) {
		String postApiReturn = (String) result;
		if (StringUtils.isNotEmpty(postApiReturn)) {
			AppLog.logError("_____ifStringNULL______", postApiReturn);
			try {
				JSONObject json = new JSONObject(postApiReturn);
				if (json.getJSONArray("datas").length() > 0) {
					activity.startActivity(new Intent(activity, KechengSelectActivity.class).putExtra("context", courseId));
				} else {
					activity.showMessageDialog(activity.getString(R.string.abdsddddout));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
