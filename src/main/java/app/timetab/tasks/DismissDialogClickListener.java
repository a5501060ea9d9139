/*
 * Click handler for a dialog on the booking screen. A click only dismisses the dialog it was built
 * with and starts no task.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

public class DismissDialogClickListener implements View.OnClickListener {

    public final BookingOrderActivity activity;

    public final AlertDialog dialog;

    public DismissDialogClickListener(BookingOrderActivity activity, AlertDialog dialog) {

        this.activity = activity;

        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }

}
