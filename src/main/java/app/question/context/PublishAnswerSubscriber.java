/*
 * Works as a BackgroundTask: runInBackground sends the request and emits its HttpResult, and
 * onResult casts it back and acts on it. On success it re-enables the save button and clears
 * QuestionContextActivity.needReload, NoticeQuestionContextActivity.activityCreated and
 * AnswerActivity.enabled. On both paths the keyboard is hidden from the edit text.
 */
package app.question.context;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.AnswerActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.QaApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

/**
 * Posts an answer for activity.questionId to /qa/answer/create.json and closes the answer screen on
 * success.
 */
public class PublishAnswerSubscriber extends BackgroundTask {
	private final AnswerActivity activity;
	private final String content;

	public PublishAnswerSubscriber(AnswerActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi instance = InstanceRegistry.getInstance(RemoteApi.class);
		String qaId = activity.questionId;
		String answer = content;
		HttpResult result;
		// requests through RemoteApi are serialised on its instance
		synchronized (instance) {
			// The post goes through ApiManager's QaApi service rather than through RemoteApi, so
			// the lock only orders it against other code that synchronizes on that same instance.
			HttpApi api = ApiManager.getInstance().getService(QaApi.class);
			HashMap<String, Object> map = new HashMap<>();
			// Body keys are id, the question id read above, and content, the answer text given to
			// the constructor.
			map.put("id", qaId);
			map.put("content", answer);
			result = api.post("/qa/answer/create.json", map);
		}
		subscriber.onNext(result);
	}

	@Override
	public void onResult(Object obj) {
		HttpResult result = (HttpResult) obj;
		if (result.success) {
			activity.findViewById(R.id.title_layout_save).setEnabled(true);
			QuestionContextActivity.needReload = false;
			NoticeQuestionContextActivity.activityCreated = false;
			activity.finish();
			AnswerActivity.enabled = false;
		} else {
			// On failure the screen stays open and submitStatus is reset to -1. The server's
			// message from result.data is shown.
			activity.submitStatus = -1;
			activity.findViewById(R.id.title_layout_save).setEnabled(true);
			AppUtils2.showLongToastText(result.data.toString());
		}
		// This runs on both paths, after finish() on success; finish does not end the method, so
		// the view is still there.
		AppUtils2.hideKeyboardFromView(activity.editText);
	}
}
