/*
 * On click, sends an empty message with code 2345 to the owning user list adapter's handler, which
 * decides what to do with it.
 */
package app.feed.ui;

import android.view.View;

public class SendMessageClickListener3 implements View.OnClickListener {
    public final UserListAdapter owner;

    public SendMessageClickListener3(UserListAdapter userListAdapter) {
        this.owner = userListAdapter;
    }

    @Override
    public void onClick(View view) {
        owner.handler.sendEmptyMessage(2345);
    }
}
