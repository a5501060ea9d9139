/*
 * Popup menu click handler that opens the introduction screen for the chat peer and then closes
 * the popup. It passes the peer's id, nickname and avatar under the keys id, nickname and avatar.
 * nickname and avatar are null until the presenter's conversation has loaded.
 */
package app.chat.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class OpenIntroductionListener implements View.OnClickListener {

    public final M2mChatPresenter presenter;
    public final PopupWindow popup;

    public OpenIntroductionListener(M2mChatPresenter presenter, PopupWindow popup) {
        this.presenter = presenter;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        presenter.activity.startActivity(new Intent(presenter.activity, IntroductionActivity.class).putExtra("id", presenter.memberId)
        .putExtra("nickname", presenter.nickname).putExtra("avatar", presenter.avatar));
        popup.dismiss();
    }

}
