/*
 * Click listener that dismisses the popup window given at construction, whichever view was
 * clicked.
 */
package app.timetable.appointment;

import android.view.View;
import android.widget.PopupWindow;

public class DismissPopupListener implements android.view.View.OnClickListener {
    public final PopupWindow popup;

    public DismissPopupListener(TimeTablePresenter owner, PopupWindow pw) {
        this.popup = pw;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();

    }

}
