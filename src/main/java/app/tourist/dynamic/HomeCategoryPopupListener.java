/*
 * Popup option handler for the tourist home list: a tap sends the guest to login through the
 * loader's activity and then closes the popup.
 */
package app.tourist.dynamic;

import android.view.View;
import android.widget.PopupWindow;

public class HomeCategoryPopupListener implements View.OnClickListener {
    public final TouristHomeListLoader activity;
    public final PopupWindow popup;

    public HomeCategoryPopupListener(TouristHomeListLoader activity,PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        activity.activity.startLoginActivity();
        popup.dismiss();
    }
}
