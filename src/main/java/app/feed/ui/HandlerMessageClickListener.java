/*
 * Each click sends empty message 19876 to the owning HomeTeacherAdapter's messageHandler; the
 * clicked view is not read.
 */
package app.feed.ui;

import android.view.View;

public class HandlerMessageClickListener implements View.OnClickListener {
	private final HomeTeacherAdapter owner;

	public HandlerMessageClickListener(HomeTeacherAdapter owner) {
		this.owner = owner;
	}

	@Override
public void onClick(View paramView) {
   owner.messageHandler.sendEmptyMessage(19876);
  }
}
