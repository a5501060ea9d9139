/*
 * Calls NotificationService.sendConventionMessage in the background with the two stored strings,
 * in field order, as its arguments. Once the task reports back, it finishes the held
 * MyinvationDialogActivity.
 */
package invitation;

import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvationDialogActivity;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Sends a convention message, then closes the dialog activity.
 */
public class CancelInvitation extends BackgroundTask {

    public final MyinvationDialogActivity activity;
    /**
     * These two fields become the first and second arguments of sendConventionMessage, in this
     * order.
     */
    public final String invitationId;
    public final String message;

    public CancelInvitation(MyinvationDialogActivity activity, String invitationId, String message) {
        this.activity = activity;
        this.invitationId = invitationId;
        this.message = message;
    }

    @Override
    public void runInBackground(Subscriber observer) throws Throwable {
        NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
        service.sendConventionMessage(this.invitationId, this.message);
        // The emitted value carries no data; onResult ignores its argument and only finishes the
        // activity.
        observer.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        activity.finish();
    }
}
