/*
 * Submits a teacher rating with stars and comment through RemoteApi. On success it closes the
 * evaluation screen and starts EvaluationSubmitSubscriber, which reads this object's fields to
 * send the same rating as a message.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.ChatEndEvaluationActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class ChatEvaluationSubscriber extends BackgroundTask {
	public final ChatEndEvaluationActivity activity;
	public final String teacherId;
	public final String stars;
	public final String comment;

	public ChatEvaluationSubscriber(ChatEndEvaluationActivity activity, String teacherId, String stars,
                                    String comment) {
		this.activity = activity;
		this.teacherId = teacherId;
		this.stars = stars;
		this.comment = comment;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).createLangMmtComment(this.teacherId, this.stars,
				this.comment);
		subscriber.onNext(res);
	}

	@Override
	public void onResult(Object result) {
		HttpResult res = (HttpResult) result;
		// A failed call does nothing: no message is shown and the screen stays open.
		if (res.success) {
			activity.finish();

			// This runs after finish, but the follow-up task still holds the activity reference
			// and reads user_id and user_name from it.
			new EvaluationSubmitSubscriber(this).execute();

		}
	}
}
