/*
 * Opens the recommended-chat screen in its user mode when the list's entry is tapped.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.RecommendedChatActivity;

public class RecommendedChatClickListener implements View.OnClickListener {

    public final UserListAdapter owner;

    public RecommendedChatClickListener(UserListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The "type" extra of "user" tells RecommendedChatActivity which recommendation list to
        // show.
        owner.activity.startActivity(new Intent(owner.activity, RecommendedChatActivity.class).putExtra("type","user"));
    }
}
