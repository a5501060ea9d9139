package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

public class PopupItemListener implements View.OnClickListener {
    private final CommentOwner.MessageItem item;
    private final PopupWindow popup;
    private final CommentOwner owner;

    public PopupItemListener(CommentOwner owner, CommentOwner.MessageItem item, PopupWindow popup) {
        this.owner = owner;
        this.item = item;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // Plays the voice for the item's id through messageHelper, then closes the popup.
        owner.messageHelper.playVoice(item.id);
        popup.dismiss();
    }
}
