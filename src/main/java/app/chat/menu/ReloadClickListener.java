/*
 * Sends 994343 as an empty message to the chat activity's handler, so what happens depends on that
 * handler, and then dismisses the popup menu.
 */
package app.chat.menu;

import android.view.View;
import android.widget.PopupWindow;

public class ReloadClickListener implements View.OnClickListener {
    public final ChatPresenter presenter;
    public final PopupWindow popupWindow;

    public ReloadClickListener(ChatPresenter presenter, PopupWindow popupWindow) {
        this.presenter = presenter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        presenter.activity.handler.sendEmptyMessage(994343);
        popupWindow.dismiss();
    }
}
