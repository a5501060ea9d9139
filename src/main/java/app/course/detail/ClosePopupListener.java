/*
 * Click handler that dismisses the popup window given to its constructor whenever the clicked view
 * is tapped.
 */
package app.course.detail;

import android.view.View;
import android.widget.PopupWindow;

public class ClosePopupListener implements View.OnClickListener {

    public final PopupWindow popup;

    public ClosePopupListener(SendKechengPresenter presenter, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
