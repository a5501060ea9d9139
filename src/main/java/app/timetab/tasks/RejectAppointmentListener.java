/*
 * Click handler that calls showTranslateDialog on the loader's activity with false and the id
 * given at construction, as CancelAppointmentListener does.
 */
package app.timetab.tasks;

import android.view.View;

public class RejectAppointmentListener implements View.OnClickListener {
    final NewBookingLoader parent;
    final String id;

    public RejectAppointmentListener(NewBookingLoader parent, String id) {
        this.parent = parent;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        parent.activity.showTranslateDialog(false, id);
    }
}
