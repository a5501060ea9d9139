/*
 * Click handler that closes the booking order screen by finishing the activity it was given, with
 * no other work done.
 */
package app.timetab.tasks;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

public class CloseBookingOrderListener implements View.OnClickListener {
    public final BookingOrderActivity activity;

    public CloseBookingOrderListener(BookingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
