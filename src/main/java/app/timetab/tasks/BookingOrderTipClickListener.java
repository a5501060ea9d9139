/*
 * Click handler that passes its stored message to the booking order activity's
 * showCopyTranslationDialog, with false as the first argument, each time it is tapped.
 */
package app.timetab.tasks;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

public class BookingOrderTipClickListener implements View.OnClickListener {
    public final BookingOrderActivity activity;
    public final String message;

    public BookingOrderTipClickListener(BookingOrderActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        activity.showCopyTranslationDialog(false, message);
    }
}
