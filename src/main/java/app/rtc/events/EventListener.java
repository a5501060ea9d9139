/*
 * Contract for consumers registered with EventDispatcher, one method per forwarded event. Events
 * without a dedicated method arrive through onEngineEvent as a numeric type plus positional
 * values.
 */
package app.rtc.events;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

public interface EventListener {

    /**
     * The length and element types of data depend on type. For example, 6 brings {uid, muted}, 9
     * brings {err, description}, and 19 brings a single Boolean.
     */
    void onEngineEvent(int type, Object... data);
    void onChannelStatus(String channelName, boolean status);
    void onChannelNotice(String channelName);
    void onRemoteInvitationEnded(RemoteInvitation invitation);

    void onRemoteVideoDecoded(int uid, int width, int height, int elapsed);
    void onUserOffline(int uid, int reason);
    void onJoinChannel(String channelName, int uid, int elapsed);

    void onInvitationDelivered(LocalInvitation invitation);
    void onLocalInvitationAccepted(LocalInvitation invitation, String response);
    void onLocalInvitationCanceled(LocalInvitation invitation);
    void onLocalInvitationRefused(LocalInvitation invitation, String response);
    void onClientError(String type, ErrorInfo error);

    void onLastmileProbe(IRtcEngineEventHandler.LastmileProbeResult result);
    void onRemoteInvitationReceived(RemoteInvitation invitation);
    void onLastmileQuality(int quality);
}
