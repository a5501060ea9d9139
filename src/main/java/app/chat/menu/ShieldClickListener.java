/*
 * Handles the block entry of the popup menu for the current peer. A blockRelation of 1 starts
 * UnblockLoader, and any other value opens ShieldingActivity with the peer id. The popup closes at
 * once, without waiting for the unblock.
 */
package app.chat.menu;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.top.ShieldingActivity;

public class ShieldClickListener implements View.OnClickListener {
    public final ChatPresenter presenter;
    public final PopupWindow popupWindow;

    public ShieldClickListener(ChatPresenter presenter, PopupWindow popupWindow) {
        this.presenter = presenter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {

        if (presenter.blockRelation == 1) {
            new UnblockLoader(presenter).start2();
        } else {
            presenter.activity.startActivity(new Intent(presenter.activity, ShieldingActivity.class).putExtra("id", ChatPresenter.currentPeerId));
        }
        popupWindow.dismiss();
    }

}
