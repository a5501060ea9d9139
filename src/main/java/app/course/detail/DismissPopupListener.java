/*
 * Click handler that dismisses the popup it was built with; a click does nothing else.
 */
package app.course.detail;

import android.view.View;
import android.widget.PopupWindow;

public class DismissPopupListener implements View.OnClickListener {
    public final PopupWindow popup;

    public DismissPopupListener(CourseDraftPresenter presenter, PopupWindow popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
