/*
 * Closes the given PopupWindow on click. The HomePresenter argument is accepted but neither stored
 * nor used.
 */
package app.home.dynamic;

import android.view.View;
import android.widget.PopupWindow;

public class DismissPopupListener implements View.OnClickListener {
    public DismissPopupListener(HomePresenter presenter, PopupWindow popupWindow) {
        popup = popupWindow;
    }
    public final PopupWindow popup;
    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
