package app.course;

import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

import rx.Subscriber;
import app.api.InstanceRegistry;
import app.media.files.BackgroundTask;
import app.chat.NotificationService;

public class SendContractMessageTask extends BackgroundTask<Void> {

	public final NewKechengTeachtActivity	activity;
	public final String						langId;
	public final String						langName;

	public SendContractMessageTask(NewKechengTeachtActivity _activity, String _langId, String _langName) {
		activity = _activity;
		langId = _langId;
		langName = _langName;
	}

	@Override
	public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
		InstanceRegistry.getInstance(NotificationService.class).sendConventionMessage(langId, langName);
	}

	@Override
	public void onSuccess() {

	}
}
