/*
 * Sends a cancelAppointment request for the given user and order. On success it chains into
 * CancelCompleteTask; on failure it shows the result data as a long toast.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.CancellationActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class CancelAppointmentTask extends BackgroundTask {
    public final CancellationActivity activity;

    public final String userId;
    public final String orderNo;

    public CancelAppointmentTask(CancellationActivity activity, String userId, String orderNo) {
        this.activity = activity;
        this.userId = userId;
        this.orderNo = orderNo;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.cancelAppointment(userId, orderNo);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object value) {
        HttpResult result = (HttpResult) value;

        if (result.success) {
            // CancelCompleteTask receives the activity's appointmentId as its userId argument and
            // the activity's userId as its orderNo argument, and start2 launches it.
            new CancelCompleteTask(activity, activity.appointmentId, activity.userId).start2();
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
