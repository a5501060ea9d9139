/*
 * Confirm handler that starts DeleteFriendTask for the activity's targetMemberId and then closes
 * the dialog.
 */
package app.user.relation;

import android.app.AlertDialog;
import android.view.View;

//删除好友
public class ConfirmDeleteClickListener implements View.OnClickListener {

    public final UserRelationPresenter presenter;
    public final AlertDialog dialog;

    public ConfirmDeleteClickListener(UserRelationPresenter presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final String friendId = presenter.activity.targetMemberId;
        // The dialog closes as soon as the task starts, without waiting for the deletion to
        // finish.
        new DeleteFriendTask(presenter, friendId).start2();
        dialog.dismiss();
    }
}
