/*
 * Sends a complaint rejection with its reply text, image list and needPay flag, then starts
 * SaveCancelReasonTask for the same complaint id and the activity's teacherId.
 */
package app.timetab.tasks;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AppointmentApi;

import com.garvira.fennodex.presentation.view.activity.timetab.ComplaintsActivity;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class RejectComplaintTask extends BackgroundTask {

    public final ComplaintsActivity activity;
    public final String id;
    public final String responseContent;
    public final List images;
    public final String needPay;

    public RejectComplaintTask(ComplaintsActivity activity, String id, String responseContent, List images, String needPay) {
        this.activity = activity;
        this.id = id;
        this.responseContent = responseContent;
        this.images = images;
        this.needPay = needPay;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // The request is built and sent while holding the lock of the shared RemoteApi instance,
        // so it cannot overlap other code synchronized on that object.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            params.put("responseContent", responseContent);
            params.put("rimgs", images);
            params.put("needPay", needPay);
            // The return value is not read, and an empty string is emitted once the call returns,
            // so onResult cannot tell acceptance from refusal.
            api.request("/appointment/complain/reject.json", params);
        }
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object data) {
        String res = (String) data;
        // Chained here, so the cancel reason is saved only after the rejection request has
        // returned.
        new SaveCancelReasonTask(activity, id, activity.teacherId).start2();
    }
}
