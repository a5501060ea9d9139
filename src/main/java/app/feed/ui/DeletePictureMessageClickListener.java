package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Hands the chosen message's id to the owner's messageHelper and then closes the popup. If
 * requestMessages throws, the popup stays open.
 */
public class DeletePictureMessageClickListener implements View.OnClickListener {
    public final CommentOwner.ChatMessage item;
    public final PopupWindow popupWindow;
    public final CommentOwner owner;

    public DeletePictureMessageClickListener(final CommentOwner owner, final CommentOwner.ChatMessage item, final PopupWindow popupWindow) {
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
