package app.chat.menu;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Opens the timetable of the member in conversationId, then dismisses the popup menu.
 */
public class ClearChatClickListener implements View.OnClickListener {
    public final ChatPresenter presenter;
    public final PopupWindow popupWindow;

    public ClearChatClickListener(ChatPresenter presenter, PopupWindow popupWindow) {
        this.presenter = presenter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        presenter.activity.showNotice(presenter.activity.conversationId);
        popupWindow.dismiss();
    }
}
