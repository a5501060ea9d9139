/*
 * Checks how many appointments the user has already sent between activity.beginTime and
 * activity.endTime, compared with activity.maxSendCount. Under the limit, it starts
 * BookingCheckSubscriber with teachInfo and the sent count. At or above the limit, it shows a
 * dialog listing the sent appointments.
 */
package app.course;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class TeachCountCheckTask extends BackgroundTask {

	public final NewKechengTeachtActivity activity;
	public final JSONObject               teachInfo;

	public TeachCountCheckTask(NewKechengTeachtActivity _activity, JSONObject _teachInfo) {
		activity = _activity;
		teachInfo = _teachInfo;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
		subscriber.onNext(remoteApi.getAlreadySentAppointments(activity.beginTime, activity.endTime));
	}

	@Override
	public void onResult(Object result) {
		HttpResult httpResult = (HttpResult) result;
		if (httpResult.success) {
			try {
				JSONArray json = new JSONArray(httpResult.data.toString());
				// With maxSendCount 3, two sent items start the booking check and three show the
				// dialog. maxSendCount holds whatever MaxAppointmentTask last stored, or the
				// activity's starting value if that task has not stored one.
				if (json.length() < activity.maxSendCount) {
					new BookingCheckSubscriber(activity, teachInfo, json.length()).start2();
				} else {
					String aString = String.format(activity.getString(R.string.abougdfgfgdfgt), "" + activity.maxSendCount);
					activity.showAppointmentDialog(aString, json);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
