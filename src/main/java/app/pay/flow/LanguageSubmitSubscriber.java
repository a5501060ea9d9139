/*
 * Adds a teaching language with its level through RemoteApi. On success it closes the add-language
 * screen and marks MyProfessorActivity for refresh; otherwise it toasts the response data.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.AddlanguageActivity;
import com.garvira.fennodex.presentation.view.activity.pay.MyProfessorActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class LanguageSubmitSubscriber extends BackgroundTask {
	public final AddlanguageActivity activity;
	public final String languageName;
	public final String languageLevel;

	public LanguageSubmitSubscriber(AddlanguageActivity activity, String languageName, String languageLevel) {
		this.activity = activity;
		this.languageName = languageName;
		this.languageLevel = languageLevel;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).createLangTeach(languageName,
				StringUtils.formatParam(languageLevel));
		subscriber.onNext(res);
	}

	@Override
	public void onResult(Object result) {
		HttpResult res = (HttpResult) result;
		if (res.success) {
			activity.finish();
			// The flag is static, so it is set without any MyProfessorActivity instance and
			// outlives this finished activity.
			MyProfessorActivity.shouldRefresh = true;
		} else {
			// Failure leaves the screen open and shows the data field as the message.
			AppUtils2.showLongToastText(res.data.toString());
		}
	}
}
