/*
 * Click handler that dismisses the popup window given to its constructor whenever the clicked view
 * is tapped.
 */
package app.match.detail.presenter;

import android.view.View;
import android.widget.PopupWindow;

public class ClosePopupListener implements View.OnClickListener {

    public final PopupWindow popup;

    public ClosePopupListener(MatchListPresenter presenter, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
