/*
 * Starts UnfollowTask for the member shown by the presenter's activity and dismisses the dialog
 * without waiting for the result.
 */
package app.user.relation;

import android.app.AlertDialog;
import android.view.View;

// Confirm button of the unfollow dialog: unfollows the viewed member.
public class ConfirmUnfollowMemberClickListener implements View.OnClickListener {

    public final UserRelationPresenter presenter;
    public final AlertDialog dialog;

    public ConfirmUnfollowMemberClickListener(UserRelationPresenter presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The id is read at click time, so it is the activity's targetMemberId at that moment.
        final String userId = presenter.activity.targetMemberId;
        new UnfollowTask(presenter, userId).start2();
        dialog.dismiss();
    }
}
