package app.feed.ui;

import android.view.View;

/**
 * Hands the click to the owner, passing the clicked view and the bound chat message.
 */
public class ItemClickListener implements View.OnClickListener {
    public final ChatMessageAdapter2 owner;
    public final ChatMessageAdapter2.ChatMessage item;

    public ItemClickListener(ChatMessageAdapter2 owner, ChatMessageAdapter2.ChatMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.showFilePopup(v, item);
    }

}
