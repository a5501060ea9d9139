/*
 * Forwards a click to the owning GroupChatMessageAdapter's showFilePopup, passing the clicked view
 * and the ChatMessage captured when this listener was built.
 */
package app.feed.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final GroupChatMessageAdapter owner;
    public final GroupChatMessageAdapter.ChatMessage item;

    public ItemClickListener(GroupChatMessageAdapter owner, GroupChatMessageAdapter.ChatMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.showFilePopup(v, item);
    }

}
