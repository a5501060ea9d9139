/*
 * Sends a finished rating to the rated teacher as a JSON comments message through
 * NotificationService. The message is built from the values held by ChatEvaluationSubscriber, the
 * current member id and the stored nickname. The task emits no items and finishes the evaluation
 * activity on completion.
 */
package app.pay.flow;

import com.garvira.fennodex.Application;

import app.api.InstanceRegistry;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.chat.NotificationService;

import org.json.JSONObject;

import rx.Subscriber;

public class EvaluationSubmitSubscriber extends BackgroundTask<Void> {
	public final ChatEvaluationSubscriber evaluation;

	public EvaluationSubmitSubscriber(ChatEvaluationSubscriber evaluation) {
		this.evaluation = evaluation;
	}

	@Override
	public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
		JSONObject dt = new JSONObject();
		dt.put("id", evaluation.teacherId);
		dt.put("comment", evaluation.comment);
		dt.put("s_id", Application.session.getMemberId());
		// Falls back to an empty nickname when user_info has none.
		dt.put("s_name", new PrefsStore("user_info").getString("nickname", "").toString());
		dt.put("stars", evaluation.stars);
		dt.put("t_id", evaluation.activity.user_id);
		dt.put("t_name", evaluation.activity.user_name);
		// The recipient is activity.user_id, the same value sent as t_id.
		InstanceRegistry.getInstance(NotificationService.class).sendCommentsMessage(evaluation.activity.user_id, dt.toString());
	}

	@Override
	public void onCompleted() {
		// ChatEvaluationSubscriber already requested finish before this task started.
		evaluation.activity.finish();
	}
}
