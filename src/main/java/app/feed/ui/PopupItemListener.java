/*
 * Handles a tap on a popup entry for one chat message: it passes the message's id to the owning
 * adapter's messageHelper.requestMessages and then dismisses the popup.
 */
package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

public class PopupItemListener implements View.OnClickListener {
    private final M2mMessageAdapter.ChatMessage item;
    private final PopupWindow popup;
    private final M2mMessageAdapter owner;

    public PopupItemListener(M2mMessageAdapter owner, M2mMessageAdapter.ChatMessage item, PopupWindow popup) {
        this.owner = owner;
        this.item = item;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // Deletes the item by its id through messageHelper, then closes the popup.
        owner.messageHelper.requestMessages(item.id);
        // The popup is dismissed after the call returns, whatever requestMessages did, unless that
        // call threw.
        popup.dismiss();
    }
}
