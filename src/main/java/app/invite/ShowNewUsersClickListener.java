/*
 * Opens NewusersListActivity when clicked, using the captured invite tab activity both as the
 * Intent's context and as the component that starts it.
 */
package app.invite;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;
import com.garvira.fennodex.presentation.view.activity.invite.NewusersListActivity;

public class ShowNewUsersClickListener implements View.OnClickListener  {
    public final InviteTabActivity activity;

    public ShowNewUsersClickListener(InviteTabActivity inviteTabActivity) {
        this.activity = inviteTabActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NewusersListActivity.class));
    }
}
