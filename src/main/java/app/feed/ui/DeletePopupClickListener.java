/*
 * Handles the delete entry of a popup menu: posts message 98934 carrying the item's tag to the
 * owning adapter's handler, then dismisses the popup.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

public class DeletePopupClickListener implements View.OnClickListener {

    public final M2mMessageAdapter owner;
    public final String tag;
    public final PopupWindow popup;

    public DeletePopupClickListener(M2mMessageAdapter owner, String tag, PopupWindow popup) {
        this.owner = owner;
        this.tag = tag;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Message message = owner.handler.obtainMessage();
        message.what = 98934;
        message.obj = tag;
        owner.handler.sendMessage(message);
        // The popup is dismissed only after the message has been queued.
        popup.dismiss();
    }
}
