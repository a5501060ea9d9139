/*
 * Background task that invites the member given by text to answer the activity's current question.
 * It posts "id" and "mid" to the invitation create endpoint and discards the HTTP reply, so the
 * subscriber only gets null after the request returns.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.QaApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import rx.Subscriber;

public class InviteUserTask extends BackgroundTask {

    public final InvitedanswerActivity activity;
    public final String text;

    public InviteUserTask(InvitedanswerActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.get(RemoteApi.class);
        // The question id is read when the task runs on the background thread, not when the task
        // is built.
        String questionId = activity.questionId;
        String text = this.text;
        // The request runs while holding the lock of the shared RemoteApi instance, so it never
        // overlaps with other code that synchronizes on that same instance.
        synchronized (remoteApi) {
            HttpApi httpApi = ApiManager.getInstance().create(QaApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", questionId);
            params.put("mid", text);
            httpApi.request("/qa/invitation/create.json", params);
        }
        // Null only signals completion, and the cast in onResult accepts it.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object _result) {
        String result = (String) _result;
    }
}
