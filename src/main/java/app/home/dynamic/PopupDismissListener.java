package app.home.dynamic;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the given popup on any click. The presenter argument is not kept.
 */
public class PopupDismissListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public PopupDismissListener(NewHomePresenter presenter, PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
