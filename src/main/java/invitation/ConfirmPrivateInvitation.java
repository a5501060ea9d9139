/*
 * Starts a two-task chain for PrivateinvitatActivity. In the background it calls
 * RemoteApi.cancelAppointment with the stored id and an empty second argument and emits the whole
 * HttpResult. onResult shows the data text as a long toast on failure. On success it starts
 * ConfirmPrivateInvitationRefresh.
 */
package invitation;

import com.garvira.fennodex.presentation.view.activity.myinvitations.PrivateinvitatActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

/**
 * Calls the appointment endpoint; on success starts {@link ConfirmPrivateInvitationRefresh},
 * otherwise shows the returned error.
 */
public class ConfirmPrivateInvitation extends BackgroundTask {

    public final PrivateinvitatActivity activity;
    public final String invitationId;
    public final String message;

    public ConfirmPrivateInvitation(PrivateinvitatActivity activity, String invitationId, String message) {
        this.activity = activity;
        this.invitationId = invitationId;
        this.message = message;
    }

    @Override
    public void runInBackground(Subscriber observer) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.cancelAppointment(invitationId, "");
        observer.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (!httpResult.success) {
            // A failed call ends the chain here; no refresh task starts and the invitation list is
            // not reloaded.
            AppUtils2.showLongToastText(httpResult.data.toString());
        } else {
            // The same activity, id and message are handed on unchanged, so the refresh step works
            // on the invitation just processed.
            new ConfirmPrivateInvitationRefresh(activity, this.invitationId, this.message).execute();
        }
    }
}
