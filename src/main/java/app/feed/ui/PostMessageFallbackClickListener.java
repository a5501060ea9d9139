/*
 * Posts empty message 6834 to the owner's mainHandler, leaving its callbackHandler alone.
 */
package app.feed.ui;

import android.view.View;

public class PostMessageFallbackClickListener implements View.OnClickListener {
	public final TeacherListAdapter owner;

	public PostMessageFallbackClickListener(TeacherListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.mainHandler.sendEmptyMessage(6834);
	}
}
