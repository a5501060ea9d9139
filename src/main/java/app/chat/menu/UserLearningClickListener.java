/*
 * Opens UserLearningActivity for the current peer from the popup menu and then dismisses the
 * popup. The peer id goes in a "mid" extra, unlike ProfileClickListener's "id", next to the static
 * nickname and the activity's peerAvatar.
 */
package app.chat.menu;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.pay.UserLearningActivity;

public class UserLearningClickListener   implements View.OnClickListener {
    public final ChatPresenter presenter;
    public final PopupWindow popupWindow;

    public UserLearningClickListener(ChatPresenter presenter, PopupWindow popupWindow) {
        this.presenter = presenter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        presenter.activity.startActivity(new Intent(presenter.activity, UserLearningActivity.class).putExtra("mid", ChatPresenter.currentPeerId).putExtra("nickname",ChatPresenter.nickname).putExtra("avatar",presenter.activity.peerAvatar));
        popupWindow.dismiss();
    }
}
