/*
 * Click handler whose only job is to finish the booking order activity it was built with, removing
 * that screen.
 */
package app.timetab.tasks;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

public class FinishBookingOrderListener implements View.OnClickListener {
    public final BookingOrderActivity activity;

    public FinishBookingOrderListener(BookingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
