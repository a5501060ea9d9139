/*
 * Popup menu click handler that opens the user learning screen for the chat peer and then closes
 * the popup. The peer id goes under the key mid, next to nickname and avatar. The last two are
 * null until the presenter's conversation has loaded.
 */
package app.chat.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.pay.UserLearningActivity;

public class OpenUserLearningListener implements View.OnClickListener {

    public final M2mChatPresenter presenter;
    public final PopupWindow popup;

    public OpenUserLearningListener(M2mChatPresenter presenter, PopupWindow popup) {
        this.presenter = presenter;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        presenter.activity.startActivity(new Intent(presenter.activity, UserLearningActivity.class).putExtra("mid", presenter.memberId)
                .putExtra("nickname", presenter.nickname).putExtra("avatar", presenter.avatar));

        popup.dismiss();
    }

}
