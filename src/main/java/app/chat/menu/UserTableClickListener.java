/*
 * Opens UserTablearActivity for the current peer from the popup menu and then dismisses the popup.
 * The peer id goes in a "mid" extra, next to the static nickname and the activity's peerAvatar.
 */
package app.chat.menu;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.pay.UserTablearActivity;

public class UserTableClickListener  implements View.OnClickListener {
    public final ChatPresenter presenter;
    public final PopupWindow popupWindow;

    public UserTableClickListener(ChatPresenter presenter, PopupWindow popupWindow) {
        this.presenter = presenter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        presenter.activity.startActivity(new Intent(presenter.activity, UserTablearActivity.class).putExtra("mid", ChatPresenter.currentPeerId).putExtra("nickname",ChatPresenter.nickname).putExtra("avatar",presenter.activity.peerAvatar));
        popupWindow.dismiss();
    }
}
