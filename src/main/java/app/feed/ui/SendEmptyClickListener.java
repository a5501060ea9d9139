/*
 * Each click sends empty message 6834 to the HomeTeacherAdapter's parentHandler, not to its
 * messageHandler.
 */
package app.feed.ui;

import android.view.View;

public class SendEmptyClickListener implements View.OnClickListener{
    private final HomeTeacherAdapter adapter;
	public SendEmptyClickListener(HomeTeacherAdapter adapter) {
        this.adapter = adapter;
	}

    @Override
    public void onClick(View v) {
        adapter.parentHandler.sendEmptyMessage(6834);
    }
}
