/*
 * Opens IntroductionActivity for the current peer from the popup menu and then dismisses the
 * popup. The static peer id, the static nickname and the activity's peerAvatar go in the "id",
 * "nickname" and "avatar" extras.
 */
package app.chat.menu;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class
ProfileClickListener implements View.OnClickListener {
    public final ChatPresenter presenter;
    public final PopupWindow popupWindow;

    public ProfileClickListener(ChatPresenter presenter, PopupWindow popupWindow) {
        this.presenter = presenter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        presenter.activity.startActivity(new Intent(presenter.activity, IntroductionActivity.class).putExtra("id", ChatPresenter.currentPeerId).putExtra("nickname",ChatPresenter.nickname).putExtra("avatar",presenter.activity.peerAvatar));
        popupWindow.dismiss();
    }

}
