/*
 * Closes the PopupWindow passed in at construction whenever the bound view is clicked; the adapter
 * argument is not stored.
 */
package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

public class DismissPopupListener implements View.OnClickListener {
    private final PopupWindow popup;

    public DismissPopupListener(ReadMeAdapter ReadMeAdapter, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }

}
