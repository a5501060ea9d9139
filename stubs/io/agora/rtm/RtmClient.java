// Stands in for the Agora RTM SDK: no server here; clients logged in within this process find each
// other by user id, so invitations and channel members pass between them directly.
package io.agora.rtm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RtmClient {
    static final Map<String, RtmClient> online = new ConcurrentHashMap<>();

    final RtmClientListener listener;
    final RtmCallManager callManager = new RtmCallManager(this);
    volatile String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    /** Connects at once (state 3, reason 2); another client logged in with the same id is aborted (state 5, reason 8). */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        this.userId = userId;
        RtmClient old = online.put(userId, this);
        if (old != null && old != this) {
            old.userId = null;
            old.listener.onConnectionStateChanged(5, 8);
        }
        listener.onConnectionStateChanged(3, 2);
        succeed(callback);
    }

    /** Disconnects (state 1, reason 6). */
    public void logout(ResultCallback<Void> callback) {
        String id = userId;
        if (id != null) {
            online.remove(id, this);
        }
        userId = null;
        listener.onConnectionStateChanged(1, 6);
        succeed(callback);
    }

    /** Answers, for each id, whether a client is logged in with it within this process. */
    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        Map<String, Boolean> status = new HashMap<>();
        for (String id : peerIds) {
            status.put(id, online.containsKey(id));
        }
        callback.onSuccess(status);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        return new RtmChannel(this, channelId, channelListener);
    }

    static void succeed(ResultCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
