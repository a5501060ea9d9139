/*
 * Click listener that dismisses the PopupWindow given at construction when its view is tapped.
 */
package app.timetable.appointment;

import android.view.View;
import android.widget.PopupWindow;

public class DatePopupDismissClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    
    public DatePopupDismissClickListener(TimeTablePresenter presenter, PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
