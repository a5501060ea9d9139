package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Hands the chosen message's id to the owner's messageHelper and then closes the popup. If
 * requestMessages throws, the popup stays open.
 */
public class DeletePictureMessageClickListener implements View.OnClickListener {
    public final M2mMessageAdapter.ChatMessage item;
    public final PopupWindow popupWindow;
    public final M2mMessageAdapter owner;

    public DeletePictureMessageClickListener(final M2mMessageAdapter owner, final M2mMessageAdapter.ChatMessage item, final PopupWindow popupWindow) {
        this.owner = owner;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        owner.messageHelper.requestMessages(item.id);
        popupWindow.dismiss();
    }
}
