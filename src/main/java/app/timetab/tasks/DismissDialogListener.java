/*
 * Click listener that dismisses the AlertDialog it was built with when its view is tapped, keeping
 * the booking activity alongside it in ctx.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final BookingOrderActivity ctx;
    public final AlertDialog dialog;

    public DismissDialogListener(BookingOrderActivity bookingOrderActivity, AlertDialog dialog) {
        this.ctx = bookingOrderActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
