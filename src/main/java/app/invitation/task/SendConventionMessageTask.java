package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Sends a convention message for the tutor and lesson through NotificationService. runInBackground
 * never calls onNext.
 */
public class SendConventionMessageTask extends BackgroundTask<Void> {
    public final ConfirmAcceptActivity activity;
    public final String tutorId;
    public final String lessonId;

    public SendConventionMessageTask(ConfirmAcceptActivity activity,
                                      String tutorId, String lessonId) {
        this.activity = activity;
        this.tutorId = tutorId;
        this.lessonId = lessonId;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
        service.sendConventionMessage(tutorId, lessonId);
    }
}
