/*
 * Popup menu click handler that toggles whether the chat peer is blocked. It either starts an
 * unblock task or opens the blocking screen for the peer's id, and then closes the popup in both
 * cases.
 */
package app.chat.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.top.ShieldingActivity;

public class BlockUserListener implements View.OnClickListener {

    public final M2mChatPresenter presenter;
    public final PopupWindow popup;

    public BlockUserListener(M2mChatPresenter presenter, PopupWindow popup) {
        this.presenter = presenter;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Only the value 1 leads to unblocking. Any other value opens the blocking screen,
        // including 0 and any other relation code.
        if (presenter.blockRelation == 1) {
            // 已拉黑
            new UnblockUserTask(presenter).start2();
        } else {
            // 拉黑
            presenter.activity.startActivity(new Intent(presenter.activity, ShieldingActivity.class).putExtra("id", presenter.memberId));
        }
        popup.dismiss();
    }

}
