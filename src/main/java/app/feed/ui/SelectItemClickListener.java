/*
 * Reports a chosen area-code row to the owner adapter's handler as message 23, carrying the
 * ShieldingItem as obj and its list position in arg1.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import app.gallery.ui.ShieldingItem;

public class SelectItemClickListener implements View.OnClickListener {
	public final AreaCodeAdapter owner;
	public final ShieldingItem item;
	public final int position;

	public SelectItemClickListener(AreaCodeAdapter owner, ShieldingItem item, int position) {
		this.owner = owner;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View v) {
		Message msg = new Message();
		msg.what = 23;
		msg.obj = this.item;
		msg.arg1 = this.position;
		this.owner.handler.sendMessage(msg);
	}
}
