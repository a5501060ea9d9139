package app.feed.ui;

import android.view.View;

/**
 * Same as Message2345ClickListener: empty message 2345 to the adapter's handler.
 */
public class Message2345ClickListenerA implements View.OnClickListener{
    private final UserListAdapter adapter;
	public Message2345ClickListenerA(UserListAdapter adapter) {
        this.adapter = adapter;
	}

    @Override
    public void onClick(View v) {
        adapter.handler.sendEmptyMessage(2345);
    }
}
