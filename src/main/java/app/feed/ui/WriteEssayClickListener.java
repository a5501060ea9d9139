/*
 * Popup menu entry that starts Send_Essay_Activity from the owning essay adapter's activity with
 * no extras, then dismisses the popup it belongs to.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;

public class WriteEssayClickListener implements View.OnClickListener {
	public final EssayAdapter owner;
	public final PopupWindow popup;

	public WriteEssayClickListener(EssayAdapter owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.activity, Send_Essay_Activity.class);
		owner.activity.startActivity(intent);
		popup.dismiss();
	}
}
