/*
 * Posts empty message 2345 to the owning user-list adapter's handler each time the view is tapped.
 */
package app.feed.ui;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {

    public final UserListAdapter owner;

    public RefreshClickListener(UserListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handler.sendEmptyMessage(2345);
    }
}
