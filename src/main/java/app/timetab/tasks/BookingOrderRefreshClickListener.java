/*
 * Click handler that reloads the booking order list for the activity's current begin and end
 * times.
 */
package app.timetab.tasks;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

/**
 * 预约订单
 */
public class BookingOrderRefreshClickListener implements View.OnClickListener {
    public final BookingOrderActivity activity;

    public BookingOrderRefreshClickListener(BookingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String queryBegin = activity.beginTime;
        String queryEnd = activity.endTime;
        activity.beginTime = queryBegin;
        activity.endTime = queryEnd;
        // The activity's jsonArray is dropped before a new BookingOrderLoader runs for the same
        // range.
        activity.jsonArray = null;
        BookingOrderLoader loader = new BookingOrderLoader(activity, queryBegin, queryEnd);
        loader.execute();
    }
}
