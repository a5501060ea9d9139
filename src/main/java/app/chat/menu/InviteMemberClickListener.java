/*
 * Shares an invitation to the current peer from the popup menu and then dismisses the popup. When
 * StringUtils.isNotEmpty rejects inviteMessage, the default invite string is stored on the
 * presenter, so later clicks reuse it. The share carries the activity's peerAvatar when that
 * passes isNotEmpty, and is text-only otherwise.
 */
package app.chat.menu;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;

import app.media.files.StringUtils;

public class InviteMemberClickListener implements View.OnClickListener {
    public final ChatPresenter presenter;
    public final PopupWindow popupWindow;

    public InviteMemberClickListener(ChatPresenter presenter, PopupWindow popupWindow) {
        this.presenter = presenter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isNotEmpty(presenter.inviteMessage)){
            presenter.inviteMessage=presenter.activity.getString(R.string.ATalkeermemberrecommendedyou);
        }
        if (StringUtils.isNotEmpty(presenter.activity.peerAvatar)){
            presenter.activity.shareContentWithImage(ChatPresenter.currentPeerId,ChatPresenter.nickname,presenter.inviteMessage,presenter.activity.peerAvatar,"member");
        }else {
            presenter.activity.shareContent(ChatPresenter.currentPeerId,ChatPresenter.nickname,presenter.inviteMessage,"member");
        }
        popupWindow.dismiss();
    }
}
