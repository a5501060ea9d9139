/*
 * Each click sends an empty message with code 2345 to the owning UserListAdapter's handler,
 * carrying no row data.
 */
package app.feed.ui;

import android.view.View;

public class SendEmptyMessageListener2 implements View.OnClickListener {
    private final UserListAdapter owner;

    public SendEmptyMessageListener2(UserListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.handler.sendEmptyMessage(2345);
    }
}
