/*
 * Pauses a public invitation by posting its id to the pause endpoint through the HttpApi created
 * for LangMmtApi, and closes the detail screen on success. A failure leaves the screen open and
 * shows the response data as a toast.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.LangMmtApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;
import app.api.model.HttpResult;
import rx.Subscriber;

public class PauseInvitationTask extends BackgroundTask {

    public PauseInvitationTask(InvitaionDetailActivity activity, String invitationId) {
        this.activity = activity;
        this.invitationId = invitationId;
    }

    public final InvitaionDetailActivity activity;
    public final String invitationId;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi httpApi = ApiManager.getInstance().create(LangMmtApi.class);
        HashMap<String, Object> params = new HashMap<>();
        // The server receives only the invitation id, under the key id; no other parameters are
        // sent.
        params.put("id", invitationId);
        subscriber.onNext(httpApi.post("/appointment/public/pause.json", params));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            // finish() runs only on success, so after a failure the user is still on the detail
            // screen and can try again.
            activity.finish();
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
