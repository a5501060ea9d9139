// Stands in for the Agora RTM SDK: client events. Connection states: 1 disconnected, 3 connected,
// 5 aborted (the same user id logged in elsewhere).
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();

    void onTokenPrivilegeWillExpire();

    void onPeersOnlineStatusChanged(Map<String, Integer> status);
}
