/*
 * Click listener that closes the given PopupWindow on any click; the popup is the only constructor
 * argument it stores.
 */
package app.dynamic.feed;

import android.view.View;
import android.widget.PopupWindow;

public class DismissPopupListener implements View.OnClickListener {

    public final PopupWindow popup;

    public DismissPopupListener(MatchListFragment host, PopupWindow popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        popup.dismiss();
    }
}
