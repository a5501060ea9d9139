/*
 * Wraps one call to NotificationService.sendConventionMessage in a BackgroundTask, with Void as
 * the result type. No onResult override is given here, so this task does not update the
 * confirm-accept screen itself.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Sends detailJson as a convention message to memberId through NotificationService. runInBackground
 * never calls onNext.
 */
public class SendConventionMessageTask extends BackgroundTask<Void> {
    public final ConfirmAcceptActivity activity;
    /**
     * The recipient's member id, passed to the service unchanged.
     */
    public final String memberId;
    /**
     * JSON text sent as the message body; it is not parsed or checked here.
     */
    public final String detailJson;

    public SendConventionMessageTask(ConfirmAcceptActivity activity,
                                      String memberId, String detailJson) {
        this.activity = activity;
        this.memberId = memberId;
        this.detailJson = detailJson;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        // The service is looked up from InstanceRegistry on each run rather than held by the task.
        NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
        service.sendConventionMessage(memberId, detailJson);
    }
}
