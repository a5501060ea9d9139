/*
 * Sends a convention message for a booking order off the main thread. runInBackground emits no
 * value and onSuccess2 has an empty body, so the activity is not changed after the send.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class BookingOrderSubmitTask extends BackgroundTask<Void> {

    final BookingOrderActivity activity;
    final String orderId;
    final String orderInfo;

    public BookingOrderSubmitTask(BookingOrderActivity activity, String orderId, String orderInfo) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderInfo = orderInfo;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        InstanceRegistry.getInstance(NotificationService.class).sendConventionMessage(orderId, orderInfo);
    }

    @Override
    public void onSuccess2() {

    }
}
