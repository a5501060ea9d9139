/*
 * Dismisses the popup it was built with whenever the attached view is clicked.
 */
package app.timetable.appointment;

import android.view.View;
import android.widget.PopupWindow;

public class DismissClickListener implements View.OnClickListener {
    public final PopupWindow popup;

    public DismissClickListener(TimeTablePresenter owner, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
