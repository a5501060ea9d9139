/*
 * Completes a cancellation on CancellationActivity. It fetches the appointment detail for userId
 * and emits the data string, or null when the request fails. It then sends that string as a
 * convention message to orderNo, sends the activity's reason as a text message if one is set,
 * updates two static flags and closes the activity.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.CancellationActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class CancelCompleteTask extends BackgroundTask {
    public final CancellationActivity activity;

    public final String userId;

    public final String orderNo;

    public CancelCompleteTask(CancellationActivity activity, String userId, String orderNo) {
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

        // A failed request emits null instead of nothing, so value in onResult can be null.
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object data) {
        String value = (String) data;
        // Each send has its own try block, so a failing convention message does not stop the
        // reason message, the flag updates or finish().
        try {
            NotificationService notificationService = InstanceRegistry.getInstance(NotificationService.class);
            notificationService.sendConventionMessage(orderNo, value);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (StringUtils.isNotEmpty(activity.reason)) {
            try {
                NotificationService notificationService = InstanceRegistry.getInstance(NotificationService.class);
                notificationService.sendC2CTextMessage(orderNo, activity.reason);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // These are static flags shared across activities: refreshNeeded is cleared on
        // CancellationActivity and needsReload is set on MyTimeTableActivity, both before the
        // activity closes.
        CancellationActivity.refreshNeeded = false;
        MyTimeTableActivity.needsReload = true;
        activity.finish();

    }
}
