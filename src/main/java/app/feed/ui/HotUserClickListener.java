/*
 * Click listener that starts HotUserActivity using the activity field of the UserListAdapter it
 * was built with, so that field must be set before the first click.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.hot.HotUserActivity;

public class HotUserClickListener implements View.OnClickListener{
    public final UserListAdapter owner;

    public HotUserClickListener(UserListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        /** 跳转热门用户 */
        owner.activity.startActivity(new Intent(owner.activity, HotUserActivity.class));
    }
}
