/*
 * Posts a complaint for appointment id, with its reason types, free text and image list, to the
 * complain endpoint, and reports the outcome through ComplaintsActivity.showResultDialog. On
 * success it also clears CancellationActivity.refreshNeeded and shows a fixed thank-you string. On
 * failure it shows the result data as the dialog text.
 */
package app.timetab.tasks;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.CancellationActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ComplaintsActivity;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class SubmitComplaintTask extends BackgroundTask {
    public final ComplaintsActivity activity;

    public final String id;
    public final List reasonType;
    public final String reasonContent;
    public final List imgs;

    public SubmitComplaintTask(ComplaintsActivity activity, String id, List reasonType, String reasonContent, List imgs) {
        this.activity = activity;
        this.id = id;
        this.reasonType = reasonType;
        this.reasonContent = reasonContent;
        this.imgs = imgs;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result;
        // The request is built and sent while holding the monitor of the RemoteApi instance, so it
        // cannot overlap with other code that synchronizes on that same instance. remoteApi is not
        // used for anything else here.
        synchronized (remoteApi) {
            HttpApi httpApi = ApiManager.getInstance().getService(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            params.put("reasonType", reasonType);
            params.put("reasonContent", reasonContent);
            params.put("imgs", imgs);
            result = httpApi.request("/appointment/cooperation/complain.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object value) {
        HttpResult result = (HttpResult) value;

        if (result.success) {
            CancellationActivity.refreshNeeded = false;

            // The second argument of showResultDialog is true only on success.
            activity.showResultDialog(activity.getString(R.string.ThankyouverymuchYourfeedbackisveryimportantforTalkeercommunity), true);
        } else {
            activity.showResultDialog(result.data.toString(), false);
        }
    }
}
