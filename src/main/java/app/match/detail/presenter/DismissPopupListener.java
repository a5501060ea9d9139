/*
 * Click listener that only dismisses the given popup; the presenter passed to the constructor is
 * not stored.
 */
package app.match.detail.presenter;

import android.view.View;
import android.widget.PopupWindow;

public class DismissPopupListener implements View.OnClickListener {

    public final PopupWindow popup;

    public DismissPopupListener(MatchDetailPresenter host, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
