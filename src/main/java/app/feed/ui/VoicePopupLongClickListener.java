/*
 * On a long press, asks the group chat adapter to show its voice popup for this message, passing
 * the pressed view.
 */
package app.feed.ui;

import android.view.View;

public class VoicePopupLongClickListener implements View.OnLongClickListener {
    public final GroupChatMessageAdapter owner;
    public final GroupChatMessageAdapter.ChatMessage message;

    public VoicePopupLongClickListener(GroupChatMessageAdapter adapter, GroupChatMessageAdapter.ChatMessage message) {
        this.owner = adapter;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View source) {
        this.owner.showVoicePopup(source, this.message);
        // Returning false leaves the long click unconsumed.
        return false;
    }

}
