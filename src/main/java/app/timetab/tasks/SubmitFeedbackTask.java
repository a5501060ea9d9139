/*
 * Submits a rating and comment for a finished order in the background and reports back on the
 * completion screen. The order id, star value and comment go to the cooperation confirm endpoint.
 * A failure shows the server's data text as a long toast, and a success shows the thank-you
 * dialog.
 */
package app.timetab.tasks;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.CompleteOrderActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class SubmitFeedbackTask extends BackgroundTask {

    public final CompleteOrderActivity activity;
    public final String orderId;
    public final String stars;
    public final String comment;

    public SubmitFeedbackTask(CompleteOrderActivity activity, String orderId, String stars, String comment) {
        this.activity = activity;
        this.orderId = orderId;
        this.stars = stars;
        this.comment = comment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        HttpResult result;

        // The request runs while holding the RemoteApi lock, so it does not overlap with other
        // tasks that lock the same object.
        synchronized (client) {
            HttpApi api = ApiManager.getInstance().getService(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            // The server takes the order under the key "id", and stars is sent as the string it
            // was given.
            params.put("id", orderId);
            params.put("stars", stars);
            params.put("comment", comment);
            result = api.request("/appointment/cooperation/confirm.json", params);
        }

        subscriber.onNext(result);

    }

    @Override
    public void onResult(Object result) {

        HttpResult result2 = (HttpResult)result;

        // The failure branch comes first, and only a successful result reaches the thank-you
        // dialog.
        if (!result2.success) {
            AppUtils2.showLongToastText(result2.data.toString());
        }
        else {
            activity.showConfirmDialog(activity.getString(R.string.ThankyouverymuchYourfeedbackisveryimportantforTalkeercommunity));
        }

    }

}
