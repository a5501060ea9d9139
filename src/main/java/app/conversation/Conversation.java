package app.conversation;

import android.view.View;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import app.chat.message.ChatMessage;

/**
 * A one-to-one or group IM conversation in a list; a click opens its chat.
 */
public class Conversation extends ConversationBase implements View.OnClickListener {
    public TIMConversation conversation;

    public Conversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMConversationType getType() {
        return conversation.getType();
    }

    public String getPeer() {
        return conversation.getPeer();
    }

    public long getUnreadCount() {
        return conversation.getUnreadMessageNum();
    }

    /**
     * The newest message, or null when there is none or it has no row type.
     */
    public ChatMessage getLastMessage() {
        return ChatMessage.from(conversation.getLastMsg());
    }

    @Override
    public void onClick(View v) {
        ChatActivity.start(v.getContext(), getPeer(), getType());
    }
}
