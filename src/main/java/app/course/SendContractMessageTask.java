/*
 * Sends a contract message to inviteName carrying detailJson, through the NotificationService
 * taken from InstanceRegistry. ForwardContractDetailTask creates this task with the fetched
 * appointment detail.
 */
package app.course;

import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

import rx.Subscriber;
import app.api.InstanceRegistry;
import app.media.files.BackgroundTask;
import app.chat.NotificationService;

public class SendContractMessageTask extends BackgroundTask<Void> {

	public final NewKechengTeachtActivity	activity;
	public final String						inviteName;
	public final String						detailJson;

	public SendContractMessageTask(NewKechengTeachtActivity _activity, String _inviteName, String _detailJson) {
		activity = _activity;
		inviteName = _inviteName;
		detailJson = _detailJson;
	}

	@Override
	public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
		// Nothing is emitted to the subscriber and onSuccess is empty, so nothing on screen reacts
		// when sending finishes.
		InstanceRegistry.getInstance(NotificationService.class).sendConventionMessage(inviteName, detailJson);
	}

	@Override
	public void onSuccess() {

	}
}
