/*
 * Starts HotUserActivity from the liker list adapter's context when the view is tapped, with no
 * extras. The context is read from the adapter at click time.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.hot.HotUserActivity;

public class OpenHotUsersClickListener implements View.OnClickListener {
    public final LikerListAdapter adapter;

    public OpenHotUsersClickListener(LikerListAdapter userListAdapter3) {
        this.adapter = userListAdapter3;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(new Intent(adapter.context, HotUserActivity.class));
    }
}
