/*
 * Chooses which course-creation screen to open: MyCreateKCActivity when the user already has at
 * least one draft, and SendKechengActivity otherwise. runInBackground calls getMyDraftList(1, 10)
 * and emits the data string, or null on failure. onResult counts the entries of its "datas" array.
 */
package app.course;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.kecheng.KechengListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKCActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.SendKechengActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

public class MyCourseCheckTask extends BackgroundTask {

	public final KechengListActivity	activity;

	public MyCourseCheckTask(KechengListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
		HttpResult httpResult = remoteApi.getMyDraftList(1, 10);
		subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
	}

	@Override
	public void onResult(Object result) {
		String apireturn = (String) result;
		if (StringUtils.isNotEmpty(apireturn)) {
			AppLog.logError("_____ifStringNULL______", apireturn);
			try {
				JSONObject jsonObject = new JSONObject(apireturn);
				// Every other path opens SendKechengActivity: an empty result, a null from a
				// failed request, or a JSONException. Exactly one screen is therefore started for
				// each result.
				if (jsonObject.getJSONArray("datas").length() > 0) {
					activity.startActivity(new Intent(activity, MyCreateKCActivity.class));
				} else {
					activity.startActivity(new Intent(activity, SendKechengActivity.class));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.startActivity(new Intent(activity, SendKechengActivity.class));
			}
		} else {
			activity.startActivity(new Intent(activity, SendKechengActivity.class));
		}
	}
}
