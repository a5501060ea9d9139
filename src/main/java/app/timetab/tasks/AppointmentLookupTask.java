/*
 * Fetches an appointment's detail through RemoteApi and hands it to AppointmentNotifyTask.
 * CreateAppointmentTask starts it with the new appointment id as userId and the receiver id as
 * message.
 */
package app.timetab.tasks;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentActivity;

import rx.Subscriber;

public class AppointmentLookupTask extends BackgroundTask<String> {
    public final AppointmentActivity activity;
    public final String userId;
    public final String message;

    public AppointmentLookupTask(AppointmentActivity activity, String userId, String message) {
        this.activity = activity;
        this.userId = userId;
        this.message = message;
    }

    @Override
    public void runInBackground(Subscriber<? super String> results) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getAppointmentDetail(userId);
        // A failed lookup emits null instead of data, and onSuccess passes that null on unchanged.
        String r = httpResult.success ? httpResult.data.toString() : null;
        results.onNext(r);
    }

    @Override
    public void onSuccess(String r) {
        // The stored message becomes the notify task's sender argument and the lookup result its
        // receiver argument.
        new AppointmentNotifyTask(activity, message, r).execute();
    }
}
