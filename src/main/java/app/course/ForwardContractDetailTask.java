package app.course;

import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

import rx.Subscriber;
import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class ForwardContractDetailTask extends BackgroundTask {

	public final NewKechengTeachtActivity activity;
	public final String                   langId;
	public final String                   langName;

	public ForwardContractDetailTask(NewKechengTeachtActivity _activity, String _langId, String _langName) {
		activity = _activity;
		langId = _langId;
		langName = _langName;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
		HttpResult httpResult = remoteApi.getAppointmentDetail(langId);
		// A failed request emits null.
		subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
	}

	@Override
	public void onResult(Object result) {
		String apireturn = (String) result;
		// SendContractMessageTask starts even when the fetch failed, with null as its last argument. The
		// fetched detail goes in last and langName second.
		new SendContractMessageTask(activity, langName, apireturn).start2();
	}
}
