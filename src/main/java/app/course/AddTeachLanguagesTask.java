/*
 * Replaces the user's learning languages on the server with languageList and reports the outcome.
 * runInBackground emits the raw HttpResult from resetLearnLangs, and onResult casts its argument
 * back to HttpResult and picks one of three messages.
 */
package app.course;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

import java.util.List;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class AddTeachLanguagesTask extends BackgroundTask {

	public final NewKechengTeachtActivity	activity;
	public final List						languageList;

	public AddTeachLanguagesTask(NewKechengTeachtActivity _activity, List _languageList) {
		activity = _activity;
		languageList = _languageList;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
		subscriber.onNext(remoteApi.resetLearnLangs(languageList));
	}

	@Override
	public void onResult(Object result) {
		HttpResult httpResult = (HttpResult) result;
		if (httpResult.success) {
			AppUtils2.showLongToast(R.string.Addedsuccessfully);
		} else if (httpResult.message.toString().equals("0001013")) {
			activity.showTipDialog(activity.getString(R.string.Sorryyoualreadyhavelearninglanguages));
		} else {
			AppUtils2.showLongToastText(httpResult.data.toString());
		}
	}
}
