/*
 * Sends an order id and note to the remote cancelAppointment call off the UI thread, then reacts
 * on the UI side. A failed call shows the server's data text as a long toast. A successful one
 * asks the agreed-list activity to open the chat for the stored course and order ids.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class AcceptAgreementTask extends BackgroundTask {

    public final AgreedListActivity activity;
    public final String orderId;
    public final String note;
    public final String courseId;

    public AcceptAgreementTask(AgreedListActivity activity, String orderId, String note, String courseId) {
        this.activity = activity;
        this.orderId = orderId;
        this.note = note;
        this.courseId = courseId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        HttpResult result = client.cancelAppointment(orderId, note);

        // The whole HttpResult is emitted, and onResult casts it back, so both methods must agree
        // on this type.
        subscriber.onNext(result);

    }

    @Override
    public void onResult(Object result) {

        HttpResult result2 = (HttpResult)result;

        if (!result2.success) {
            AppUtils2.showLongToastText(result2.data.toString());
        }
        else {
            // courseId is read only here, so it matters only when the call succeeds.
            activity.loadChatAndOpen(courseId, orderId);
        }

    }

}
