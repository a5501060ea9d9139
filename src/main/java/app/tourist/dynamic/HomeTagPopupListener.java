/*
 * Popup option handler for the guest home list that starts the login screen through the loader's
 * activity and then dismisses the popup.
 */
package app.tourist.dynamic;

import android.view.View;
import android.widget.PopupWindow;

public class HomeTagPopupListener implements View.OnClickListener {
    public final TouristHomeListLoader activity;
    public final PopupWindow popup;

    public HomeTagPopupListener(TouristHomeListLoader activity,PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        activity.activity.startLoginActivity();
        popup.dismiss();
    }
}
