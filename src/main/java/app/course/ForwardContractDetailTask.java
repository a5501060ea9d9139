/*
 * Fetches the detail of appointment contractId and hands it, with inviteName, to
 * SendContractMessageTask. The two tasks run one after the other, because the second is started
 * from the first one's onResult.
 */
package app.course;

import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

import rx.Subscriber;
import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class ForwardContractDetailTask extends BackgroundTask {

	public final NewKechengTeachtActivity activity;
	public final String                   contractId;
	public final String                   inviteName;

	public ForwardContractDetailTask(NewKechengTeachtActivity _activity, String _contractId, String _inviteName) {
		activity = _activity;
		contractId = _contractId;
		inviteName = _inviteName;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
		HttpResult httpResult = remoteApi.getAppointmentDetail(contractId);
		// Only the data string is passed on. The HttpResult itself, including its message, is
		// dropped here.
		subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
	}

	@Override
	public void onResult(Object result) {
		String apireturn = (String) result;
		// SendContractMessageTask starts even when the fetch failed, with null as its last argument. The
		// fetched detail goes in last and inviteName second.
		new SendContractMessageTask(activity, inviteName, apireturn).start2();
	}
}
