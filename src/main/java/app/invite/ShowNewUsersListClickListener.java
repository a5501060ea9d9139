/*
 * On click, starts NewusersListActivity from the invite tab activity given at construction, which
 * serves as both the Intent's context and the launcher.
 */
package app.invite;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;
import com.garvira.fennodex.presentation.view.activity.invite.NewusersListActivity;

public class ShowNewUsersListClickListener implements View.OnClickListener {
    public final InviteTabActivity activity;

    public ShowNewUsersListClickListener(InviteTabActivity inviteTabActivity) {
        this.activity = inviteTabActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NewusersListActivity.class));
    }
}
