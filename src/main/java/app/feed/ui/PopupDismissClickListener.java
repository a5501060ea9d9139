/*
 * Closes the given popup window when the view it is attached to is tapped.
 */
package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

public class PopupDismissClickListener implements View.OnClickListener {

    public final PopupWindow popup;

    public PopupDismissClickListener(DynamicFeedAdapter adapter, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
