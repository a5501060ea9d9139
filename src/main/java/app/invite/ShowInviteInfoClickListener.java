/*
 * Hands the click to the static InviteTabActivity.refreshInviteTab, passing the activity captured
 * at construction.
 */
package app.invite;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;

public class ShowInviteInfoClickListener  implements View.OnClickListener  {
    public final InviteTabActivity activity;

    public ShowInviteInfoClickListener(InviteTabActivity inviteTabActivity) {
        this.activity = inviteTabActivity;
    }
    @Override
    public void onClick(View v) {
        InviteTabActivity.refreshInviteTab(activity);
    }
}
