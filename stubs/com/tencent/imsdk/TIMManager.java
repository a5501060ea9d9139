// Stands in for the Tencent IM SDK (legacy TIM API): login state and the local conversation store of
// each user, all kept in this process. No server is involved.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;

    private static final TIMManager instance = new TIMManager();
    private final Map<String, Store> stores = new HashMap<>();
    /** group id -> the group's one conversation, which every member's store holds */
    private final Map<String, TIMConversation> groups = new HashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser = "";
    private TIMOfflinePushToken offlinePushToken;
    private final TIMOfflinePushSettings offlinePushSettings = new TIMOfflinePushSettings();
    /** What the IM service tells the app's backend of each one-to-one message sent (its after-send callback). */
    volatile Consumer<TIMMessage> afterSend = msg -> {};

    public static TIMManager getInstance() {
        return instance;
    }

    /** The user id given to login, or "" when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    /** Logs in; messages that others filed for this user while away go to the listeners. */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        loginUser = identifier;
        callBack.onSuccess();
        List<TIMMessage> arrived = new ArrayList<>();
        for (TIMConversation conversation : store(identifier).map.values()) {
            for (TIMMessage m : conversation.messages) {
                if (!m.delivered) {
                    m.delivered = true;
                    arrived.add(m);
                }
            }
        }
        if (!arrived.isEmpty()) {
            arrived(arrived);
        }
    }

    void arrived(List<TIMMessage> arrived) {
        // Listeners are called on the main thread, whichever thread the message came in on.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> arrived(arrived));
            return;
        }
        for (TIMMessageListener listener : listeners) {
            listener.onNewMessages(arrived);
        }
    }

    /**
     * What the IM service does with a message that another member's client sends to peer (a member
     * or a group): kept as sent by sender and delivered, to the listeners at once when the receiver
     * (for a group, a member who has its conversation) is logged in here.
     */
    public void sendAs(String sender, TIMConversationType type, String peer, TIMMessage msg) {
        store(sender).conversation(type, peer).send(sender, msg);
    }

    /** The IM service's after-send callback to the app's backend: called with each one-to-one message once it is filed. */
    public void setAfterSendCallback(Consumer<TIMMessage> callback) {
        afterSend = callback;
    }

    public void logout(TIMCallBack callBack) {
        loginUser = "";
        offlinePushToken = null;
        callBack.onSuccess();
    }

    /** The offline push switch of the logged-in user (plain data; nothing is pushed here). */
    public void getOfflinePushSettings(TIMValueCallBack<TIMOfflinePushSettings> callBack) {
        if (loginUser.isEmpty()) {
            callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        callBack.onSuccess(offlinePushSettings);
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings.setEnabled(settings.isEnabled());
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return store(loginUser).conversation(type, peer);
    }

    /** The logged-in user's conversations, the one with the newest message first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list;
        Store store = store(loginUser);
        synchronized (store) {
            list = new ArrayList<>(store.map.values());
        }
        Collections.sort(list, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                return Long.compare(time(b), time(a));
            }
        });
        return list;
    }

    private static long time(TIMConversation c) {
        TIMMessage last = c.getLastMsg();
        return last == null ? 0 : last.timestamp;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        Store store = store(loginUser);
        synchronized (store) {
            return store.map.remove(type + "/" + peer) != null;
        }
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callBack) {
        offlinePushToken = token;
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    synchronized Store store(String user) {
        Store store = stores.get(user);
        if (store == null) {
            store = new Store();
            stores.put(user, store);
        }
        return store;
    }

    synchronized TIMConversation group(String id) {
        TIMConversation conversation = groups.get(id);
        if (conversation == null) {
            conversation = new TIMConversation(TIMConversationType.Group, id);
            groups.put(id, conversation);
        }
        return conversation;
    }

    static class Store {
        final Map<String, TIMConversation> map = new LinkedHashMap<>();

        synchronized TIMConversation conversation(TIMConversationType type, String peer) {
            String key = type + "/" + peer;
            TIMConversation conversation = map.get(key);
            if (conversation == null) {
                conversation = type == TIMConversationType.Group ? instance.group(peer) : new TIMConversation(type, peer);
                map.put(key, conversation);
            }
            return conversation;
        }
    }
}
