/*
 * Starts the reply chain. runInBackground requests the appointment detail and does not keep the
 * response. It then emits an empty string that onResult does not read. onResult starts
 * ReplyInvitationConfirm with the same activity, id and message.
 */
package invitation;

import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvationDialogActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Requests the appointment detail, then starts {@link ReplyInvitationConfirm}.
 */
public class ReplyInvitation extends BackgroundTask {

    public final MyinvationDialogActivity activity;
    public final String invitationId;
    public final String message;

    public ReplyInvitation(MyinvationDialogActivity activity, String invitationId, String message) {
        this.activity = activity;
        this.invitationId = invitationId;
        this.message = message;
    }

    @Override
    public void runInBackground(Subscriber observer) throws Throwable {
        // Any exception from this call leaves runInBackground before onNext.
        getAppointmentDetail();
        observer.onNext("");
    }

    @Override
    public void onResult(Object result) {
        new ReplyInvitationConfirm(activity, this.invitationId, this.message).execute();
    }

    /**
     * The response of getAppointmentDetail is not stored or returned, so only its call and any
     * exception it throws matter.
     */
    private void getAppointmentDetail() throws Exception {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        remoteApi.getAppointmentDetail(invitationId);
    }


}
