/*
 * Shows the owning GroupChatMessageAdapter's file popup for one chat message on long click. It
 * returns false, so the long click is not reported as consumed.
 */
package app.feed.ui;

import android.view.View;

public  class ItemLongClickListener implements View.OnLongClickListener {
    public final GroupChatMessageAdapter owner;

    public final GroupChatMessageAdapter.ChatMessage item;

    public ItemLongClickListener(GroupChatMessageAdapter owner,GroupChatMessageAdapter.ChatMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.showFilePopup(view,item);
        return false;
    }
}
