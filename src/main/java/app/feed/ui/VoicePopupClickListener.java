/*
 * Forwards a click to the owning GroupChatMessageAdapter's showVoicePopup, passing the clicked
 * view and the chat message captured at construction.
 */
package app.feed.ui;

import android.view.View;

public class VoicePopupClickListener implements View.OnClickListener {
    private final GroupChatMessageAdapter.ChatMessage holder;
    private final GroupChatMessageAdapter owner;

    public VoicePopupClickListener(GroupChatMessageAdapter owner, GroupChatMessageAdapter.ChatMessage holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        owner.showVoicePopup(view, holder);
    }
}
