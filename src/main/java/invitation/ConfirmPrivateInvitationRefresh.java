package invitation;

import com.garvira.fennodex.presentation.view.activity.myinvitations.PrivateinvitatActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

import rx.Subscriber;

import android.widget.Toast;

/**
 * Loads the appointment detail, sends it as a convention message and reloads the invitations.
 */
public class ConfirmPrivateInvitationRefresh extends BackgroundTask {

    public final PrivateinvitatActivity activity;
    public final String invitationId;
    public final String message;

    public ConfirmPrivateInvitationRefresh(PrivateinvitatActivity activity, String invitationId, String message) {
        this.activity = activity;
        this.invitationId = invitationId;
        this.message = message;
    }

    @Override
    public void runInBackground(Subscriber observer) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getAppointmentDetail(invitationId);
        // Stays null on failure; the send step skips a null detail.
        String invitationDetail = null;
        if (result.success) {
            invitationDetail = result.data.toString();
        }
        observer.onNext(invitationDetail);
    }

    @Override
    public void onResult(Object result) {
        String invitationDetail = (String) result;
        try {
            NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
            // Argument order here is message, then detail.
            if (invitationDetail != null) {
                service.sendConventionMessage(this.message, invitationDetail);
            }
        } catch (Exception e) {
            // If the send throws, the user is told and the reload still runs.
            e.printStackTrace();
            Toast.makeText(activity, "Message could not be sent", Toast.LENGTH_SHORT).show();
        }
        // Reloads using the range last stored by SelectTabListener.
        activity.loadInvitations(activity.beginDate, activity.endDate);
    }

}
