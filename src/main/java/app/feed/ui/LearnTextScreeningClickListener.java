/*
 * Each click sends empty message 2345 to the UserListAdapter's handler.
 */
package app.feed.ui;

import android.view.View;

public class LearnTextScreeningClickListener implements View.OnClickListener{
    private final UserListAdapter adapter;
	public LearnTextScreeningClickListener(UserListAdapter adapter) {
        this.adapter = adapter;
	}

    @Override
    public void onClick(View view) {
        adapter.handler.sendEmptyMessage(2345);
    }
}
