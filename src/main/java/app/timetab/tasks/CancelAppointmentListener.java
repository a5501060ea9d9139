/*
 * Click handler that calls showTranslateDialog on the owning loader's activity with false and the
 * id given at construction.
 */
package app.timetab.tasks;

import android.view.View;

public class CancelAppointmentListener implements View.OnClickListener {
    final NewBookingLoader parent;
    final String id;

    public CancelAppointmentListener(NewBookingLoader parent, String id) {
        this.parent = parent;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        parent.activity.showTranslateDialog(false, id);
    }
}
