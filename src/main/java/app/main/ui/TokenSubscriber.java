package app.main.ui;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.helper.AppHelper;

import rx.Subscriber;

public class TokenSubscriber extends BackgroundTask {

	public final MainActivity activity;

	public TokenSubscriber(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void runInBackground(Subscriber sub) throws Throwable {
		HttpResult response;
		RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
		synchronized (remote) {
			AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
			response = accountApi.loginWithToken();
		}
		sub.onNext(response.errorMessage.toString());
	}

	@Override
	public void onResult(Object result_) {
		final String result = (String) result_;
		MainActivity.pendingAction = AppHelper.concatStrings("Bearer ", result);
	}
}
