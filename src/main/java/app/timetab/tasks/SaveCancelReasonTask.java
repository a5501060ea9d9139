/*
 * Fetches the appointment detail for userId, then sends that detail as a convention message to
 * orderNo, clears CancellationActivity.refreshNeeded and finishes ComplaintsActivity. Unlike
 * CancelCompleteTask, it sends no reason text and does not set MyTimeTableActivity.needsReload.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.CancellationActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ComplaintsActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

public class SaveCancelReasonTask extends BackgroundTask {
    public final ComplaintsActivity activity;

    public final String userId;
    public final String orderNo;

    public SaveCancelReasonTask(ComplaintsActivity activity, String userId, String orderNo) {
        this.activity = activity;
        this.userId = userId;
        this.orderNo = orderNo;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getAppointmentDetail(userId);
        String data = null;
        if (result.success) {
            data = result.data.toString();
        }

        // On failure null is emitted, so sendConventionMessage in onResult is called with null.
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object data) {
        String value = (String) data;
        try {
            NotificationService notificationService = InstanceRegistry.getInstance(NotificationService.class);
            // A send failure is only logged; the flag is still cleared and the activity still
            // closes.
            notificationService.sendConventionMessage(orderNo, value);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        CancellationActivity.refreshNeeded = false;
        activity.finish();
    }
}
