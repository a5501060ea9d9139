/*
 * Sends one invitation request in the background. It posts the activity's invitationId as "id" and
 * the given memberId as "mid" to /trans/invitation/create.json, then emits null. The request's
 * reply is not read.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.DynamicApi;

import java.util.HashMap;

import rx.Subscriber;

public class InvitationCreateTask extends BackgroundTask {
    public final InvitationTandlationActivity activity;
    public final String memberId;

    public InvitationCreateTask(InvitationTandlationActivity activity, String memberId) {
        this.activity = activity;
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber Subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // invitationId is read from the activity when the task runs, not when the task is built.
        String invitationId = activity.invitationId;
        // Requests are serialized on the shared API instance
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(DynamicApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", invitationId);
            params.put("mid", memberId);
            api.request("/trans/invitation/create.json", params);
        }
        // onNext always receives null here, so onResult is handed null.
        Subscriber.onNext(null);
    }

    @Override
    public void onResult(Object jo) {
        String json = (String) jo;
    }
}
