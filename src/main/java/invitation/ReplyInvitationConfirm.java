/*
 * Second step of the reply chain. It fetches the appointment detail for the stored id and emits
 * the data text, or null when the call fails. onResult then starts CancelInvitation, which sends a
 * message and finishes the dialog activity.
 */
package invitation;

import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvationDialogActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Loads the appointment detail and hands it to {@link CancelInvitation}.
 */
public class ReplyInvitationConfirm extends BackgroundTask {

    public final MyinvationDialogActivity activity;
    public final String invitationId;
    public final String message;

    public ReplyInvitationConfirm(MyinvationDialogActivity activity, String invitationId, String message) {
        this.activity = activity;
        this.invitationId = invitationId;
        this.message = message;
    }

    @Override
    public void runInBackground(Subscriber observer) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getAppointmentDetail(invitationId);
        // Stays null when the request fails; onResult does not check it and still starts
        // CancelInvitation with that null.
        String result = null;
        if (httpResult.success) {
            result = httpResult.data.toString();
        }
        observer.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        String detail = (String) result;
        // Positional arguments: the stored message fills CancelInvitation's invitationId field and
        // the detail fills its message field. These two then become, in that order, the arguments
        // of sendConventionMessage.
        new CancelInvitation(activity, this.message, detail).execute();
    }
}
