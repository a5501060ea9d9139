/*
 * Click listener that dismisses the PopupWindow it was built with when its view is clicked.
 */
package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

public class DismissPopupClickListener implements View.OnClickListener{
    public final PopupWindow popup;

    public DismissPopupClickListener(ReadMeAdapter adapter, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
