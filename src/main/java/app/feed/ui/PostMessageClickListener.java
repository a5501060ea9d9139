/*
 * Posts empty message 19876 to the owner's callbackHandler, not to its mainHandler.
 */
package app.feed.ui;

import android.view.View;

public class PostMessageClickListener implements View.OnClickListener {
	public final TeacherListAdapter owner;

	public PostMessageClickListener(TeacherListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.callbackHandler.sendEmptyMessage(19876);
	}
}
