/*
 * Saves the chosen teaching language id to the teacher qualification info. On success it returns a
 * result to the caller and closes the screen; failure is silent.
 */
package app.pay.flow;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.pay.AddlanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class TeachLanguageSubscriber extends BackgroundTask {
	public final AddlanguageActivity activity;
	public final String languageId;

	public TeachLanguageSubscriber(AddlanguageActivity activity, String languageId) {
		this.activity = activity;
		this.languageId = languageId;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).applyTeacherQualificationInfo("teachLangId",
				"teachLangId", languageId);
		subscriber.onNext(res);
	}

	@Override
	public void onResult(Object result) {
		HttpResult res = (HttpResult) result;
		if (res.success) {
			Intent intent = new Intent();
			// setResult comes before finish so that the launching activity receives code 827.
			activity.setResult(827, intent);
			activity.finish();
		}
	}
}
