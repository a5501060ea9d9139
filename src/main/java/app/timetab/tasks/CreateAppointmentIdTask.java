/*
 * Posts sender, receiver and the activity's current appointment id to the
 * appointment/im/createAppointmentId.json endpoint through AccountApi. The raw HttpResult is
 * emitted as it comes back.
 */
package app.timetab.tasks;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.presentation.view.activity.timetab.NewbookingActivity;

import java.util.HashMap;

import rx.Subscriber;

public class CreateAppointmentIdTask extends BackgroundTask<HttpResult> {
    public final NewbookingActivity activity;
    public final String sender;
    public final String receiver;

    public CreateAppointmentIdTask(NewbookingActivity activity, String sender, String receiver) {
        this.activity = activity;
        this.sender = sender;
        this.receiver = receiver;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> results) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        // The id is read from the activity when the task runs, not when it is built, so the value
        // sent is whatever activity.id holds at that moment.
        String appointmentId = activity.id;
        HttpApi api = ApiManager.getInstance().create(AccountApi.class);
        // The map that AppHelper builds from sender and receiver gets appointmentId added as a
        // further key before the request.
        HashMap params = AppHelper.createTwoEntryMap("sender", sender, "receiver", receiver);
        params.put("appointmentId", appointmentId);
        results.onNext(api.request("appointment/im/createAppointmentId.json", params));
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        boolean success = httpResult.success;
    }
}
