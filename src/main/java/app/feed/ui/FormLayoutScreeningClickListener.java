package app.feed.ui;

import android.view.View;

/**
 * Same as LearnTextScreeningClickListener: empty message 2345 to the adapter's handler.
 */
public class FormLayoutScreeningClickListener implements View.OnClickListener{
    private final UserListAdapter adapter;
	public FormLayoutScreeningClickListener(UserListAdapter adapter) {
        this.adapter = adapter;
	}

    @Override
    public void onClick(View v) {
        adapter.handler.sendEmptyMessage(2345);
    }
}
