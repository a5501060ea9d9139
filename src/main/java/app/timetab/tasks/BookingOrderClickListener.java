/*
 * Click handler for the booking order screen: it opens the activity's action dialog with the
 * stored content and passes false as the first argument.
 */
package app.timetab.tasks;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

public class BookingOrderClickListener implements View.OnClickListener {
    public final String content;
    public final BookingOrderActivity activity;

    public BookingOrderClickListener(BookingOrderActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        activity.showActionDialog(false, content);
    }
}
