/*
 * Dialog button handler: it posts message 32432234 carrying the row position in arg1 to the owning
 * hidden-posts adapter's handler, then closes the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

public class DeleteDialogClickListener implements View.OnClickListener {
	public final HiddenPostsAdapter owner;
	public final int position;
	public final AlertDialog dialog;


	public DeleteDialogClickListener(HiddenPostsAdapter owner, int position, AlertDialog dialog) {
		this.owner = owner;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// obtainMessage takes a pooled Message already targeted at this handler.
		Message message = owner.handler.obtainMessage();
		message.what = 32432234;
		message.arg1 = position;
		owner.handler.sendMessage(message);
		dialog.dismiss();
	}
}
