// Stands in for the Tencent IM SDK (legacy TIM API): a one-to-one or group conversation with its
// messages kept in this process, oldest first.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new CopyOnWriteArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Stores the message as sent by the logged-in user. A one-to-one message is also filed, unread,
     * in the peer's own conversation, and reaches the listeners when the peer logs in.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        send(user, msg);
        callBack.onSuccess(msg);
    }

    /**
     * Files msg as sent by user (whose conversation this is); a peer logged in here gets it at once.
     * A group's conversation is one for all its members.
     */
    void send(String user, TIMMessage msg) {
        msg.sender = user;
        msg.self = true;
        msg.read = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        add(msg);
        if (type == TIMConversationType.C2C && !peer.equals(user)) {
            TIMMessage copy = new TIMMessage();
            copy.elements.addAll(msg.elements);
            copy.msgId = msg.msgId;
            copy.sender = user;
            copy.self = false;
            copy.read = false;
            copy.delivered = false;
            copy.timestamp = msg.timestamp;
            TIMManager.getInstance().store(peer).conversation(TIMConversationType.C2C, user).add(copy);
            TIMManager.getInstance().afterSend.accept(msg);
            if (peer.equals(TIMManager.getInstance().getLoginUser())) {
                copy.delivered = true;
                TIMManager.getInstance().arrived(java.util.Collections.singletonList(copy));
            }
        } else if (type == TIMConversationType.Group && !user.equals(TIMManager.getInstance().getLoginUser())
                && TIMManager.getInstance().store(TIMManager.getInstance().getLoginUser()).map.containsValue(this)) {
            TIMManager.getInstance().arrived(java.util.Collections.singletonList(msg));
        }
    }

    void add(TIMMessage msg) {
        msg.conversation = this;
        messages.add(msg);
    }

    /** Up to count messages older than last (the newest when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> result = new ArrayList<>();
        int end = last == null ? messages.size() : messages.indexOf(last);
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        callBack.onSuccess(result);
    }

    /** Marks every message up to msg (all when msg is null) as read. */
    public void setReadMessage(TIMMessage msg, TIMCallBack callBack) {
        int end = msg == null ? messages.size() : messages.indexOf(msg) + 1;
        for (int i = 0; i < end; i++) {
            messages.get(i).read = true;
        }
        callBack.onSuccess();
    }

    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.read) n++;
        }
        return n;
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
