/*
 * Hands the click to the static InviteTabActivity.showShareTab with the captured activity; nothing
 * else happens here.
 */
package app.invite;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;

public class ShowInviteRulesClickListener implements View.OnClickListener {
    public final InviteTabActivity activity;

    public ShowInviteRulesClickListener(InviteTabActivity inviteTabActivity) {
        this.activity = inviteTabActivity;
    }

    @Override
    public void onClick(View  v) {
        InviteTabActivity.showShareTab(activity);
    }
}
