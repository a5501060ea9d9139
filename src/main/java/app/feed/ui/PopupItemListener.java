package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

public class PopupItemListener implements View.OnClickListener {
    private final CommentOwner.ChatMessage item;
    private final PopupWindow popup;
    private final CommentOwner owner;

    public PopupItemListener(CommentOwner owner, CommentOwner.ChatMessage item, PopupWindow popup) {
        this.owner = owner;
        this.item = item;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // Deletes the item by its id through messageHelper, then closes the popup.
        owner.messageHelper.requestMessages(item.id);
        popup.dismiss();
    }
}
