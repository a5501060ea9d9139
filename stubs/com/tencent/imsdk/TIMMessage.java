// Stands in for the Tencent IM SDK (legacy TIM API): a message, a list of elements kept in a conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong seq = new AtomicLong(System.currentTimeMillis());

    final List<TIMElem> elements = new ArrayList<>();
    String msgId = Long.toString(seq.incrementAndGet());
    TIMConversation conversation;
    String sender = "";
    boolean self = true;
    long timestamp = System.currentTimeMillis() / 1000;
    boolean read = true;
    boolean delivered = true;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    /** Whether the logged-in user sent it (a group's messages are shared by its members). */
    public boolean isSelf() {
        return conversation != null && conversation.getType() == TIMConversationType.Group
                ? sender.equals(TIMManager.getInstance().getLoginUser()) : self;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getCustomStr() {
        return "";
    }

    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        callBack.onSuccess(TIMFriendshipManager.getInstance().getProfile(sender));
    }

    /** Deletes the message from its conversation's local store. */
    public boolean remove() {
        return conversation != null && conversation.messages.remove(this);
    }
}
