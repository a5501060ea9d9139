package app.timetable.appointment;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Dismisses the given popup when its button is tapped; the presenter passed to the constructor is
 * not kept.
 */
public class PopupDismissListener implements View.OnClickListener {
    public final PopupWindow popup;
    public PopupDismissListener(TimeTablePresenter owner, PopupWindow popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
