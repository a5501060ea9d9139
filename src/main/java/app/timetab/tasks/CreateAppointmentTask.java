/*
 * Creates an appointment on the server and starts the follow-up chain. runInBackground posts
 * begin, end, content and rid to /appointment/create.json while holding the lock of the shared
 * RemoteApi instance, and emits the HttpResult. On success the returned data is taken as the new
 * appointment id and passed to AppointmentLookupTask, which in turn starts AppointmentNotifyTask.
 * On failure the returned data is shown as a long toast.
 */
package app.timetab.tasks;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentActivity;

import java.util.HashMap;

import rx.Subscriber;

public class CreateAppointmentTask extends BackgroundTask<HttpResult> {
    public final AppointmentActivity activity;
    public final String beginTime;
    public final String endTime;
    public final String content;
    public final String receiverId;

    public CreateAppointmentTask(AppointmentActivity activity, String beginTime, String endTime, String content, String receiverId) {
        this.activity = activity;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.content = content;
        this.receiverId = receiverId;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> results) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult;
        // Serialises this create request with other tasks that lock the same RemoteApi object.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("begin", beginTime);
            params.put("end", endTime);
            params.put("content", content);
            params.put("rid", receiverId);
            httpResult = api.request("/appointment/create.json", params);
        }
        results.onNext(httpResult);
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        if (httpResult.success == true) {
            // The id is the toString form of data, whatever its type, and it becomes the lookup
            // task's userId.
            String appointmentId = httpResult.data.toString();
            new AppointmentLookupTask(activity, appointmentId, receiverId).execute();
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
