/*
 * Sends a convention message through NotificationService from sender to receiver on the task's
 * background path. It emits no value and its completion callback does nothing, so the screen is
 * not updated afterwards. AppointmentLookupTask starts it once appointment detail has been
 * fetched.
 */
package app.timetab.tasks;

import app.api.InstanceRegistry;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentActivity;

import app.chat.NotificationService;

import rx.Subscriber;

public class AppointmentNotifyTask extends BackgroundTask<Void> {
    public final AppointmentActivity activity;
    public final String sender;
    public final String receiver;

    public AppointmentNotifyTask(AppointmentActivity activity, String sender, String receiver) {
        this.activity = activity;
        this.sender = sender;
        this.receiver = receiver;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> results) throws Throwable {
        NotificationService api = InstanceRegistry.getInstance(NotificationService.class);
        api.sendConventionMessage(sender, receiver);
    }

    @Override
    public void onCompleted() {
    }
}
