/*
 * Fetches the appointment detail for an order in the background. On the UI side it shows the
 * thank-you dialog and then sends the comment together with that detail text as a message through
 * NotificationService.
 */
package app.timetab.tasks;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.CompleteOrderActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class SendCommentTask extends BackgroundTask {

    public final CompleteOrderActivity activity;
    public final String orderId;
    public final String comment;

    public SendCommentTask(CompleteOrderActivity activity, String orderId, String comment) {
        this.activity = activity;
        this.orderId = orderId;
        this.comment = comment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        HttpResult result = client.getAppointmentDetail(orderId);

        String response = null;

        if (result.success) {
            response = result.data.toString();
        }

        // Emits the data text on success and null otherwise. onResult passes either value on to
        // sendConventionMessage.
        subscriber.onNext(response);

    }

    @Override
    public void onResult(Object result) {

        String result2 = (String)result;

        // The thank-you dialog is shown before the message is sent, so it appears even when
        // sending fails.
        activity.showConfirmDialog(activity.getString(R.string.ThankyouverymuchYourfeedbackisveryimportantforTalkeercommunity));

        try {
            // Any exception from sending is printed and dropped, and the user gets no other
            // feedback.
            InstanceRegistry.getInstance(NotificationService.class).sendConventionMessage(comment, result2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
