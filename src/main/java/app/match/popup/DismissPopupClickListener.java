/*
 * Click handler whose only effect is to dismiss the popup window given to its constructor, leaving
 * all screen state as it was.
 */
package app.match.popup;

import android.view.View;
import android.widget.PopupWindow;

public class DismissPopupClickListener implements View.OnClickListener {
    public final PopupWindow window;

    public DismissPopupClickListener(TouriMatchListPresenter presenter, PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
