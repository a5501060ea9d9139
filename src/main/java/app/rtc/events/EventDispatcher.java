/*
 * Fans out Agora RTC engine, RTM client and RTM call callbacks to every EventListener held as a
 * key in the listeners map. Some events map to dedicated listener methods, others are flattened
 * into onEngineEvent calls carrying an integer type code plus positional data. The shared
 * CallState receives the local uid on channel join. The optional CancelCallback fires after
 * listeners learn that a remote user went offline or that a remote invitation was canceled.
 * Iteration uses ConcurrentHashMap key views, which never throw ConcurrentModificationException if
 * listeners are added or removed during a dispatch; such a listener may or may not see the event
 * in progress.
 */
package app.rtc.events;

import android.content.Context;
import android.util.Log;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventDispatcher {
    /**
     * Shared by reference with whoever constructed the dispatcher; within this class only
     * onJoinChannelSuccess writes to it.
     */
    public final CallState state;
    /**
     * May be null; both call sites check for null before invoking onCancel, so leaving it unset is
     * allowed.
     */
    public CancelCallback cancelCallback;
    /**
     * Used as a concurrent set: only keySet is read here, never the Integer values. Putting the
     * same listener twice keeps one key, so each listener receives each event once.
     */
    public final ConcurrentHashMap<EventListener, Integer> listeners = new ConcurrentHashMap<>();

    public EventDispatcher(Context context, CallState state) {
        this.state = state;
    }

    /**
     * Notifies listeners synchronously on the calling thread, in the map's iteration order, which
     * is unspecified; with no listeners only the log line runs.
     */
    public final void dispatchChannelEvent(String channel, boolean usable) {
        for (EventListener listener : listeners.keySet()) {
            listener.onChannelStatus(channel, usable);
        }
        Log.e("_____333333333_____________","_______________24______________");
    }

    // 对方离线或取消呼叫时的通知
    public interface CancelCallback {
        /**
         * Takes no arguments, so the handler cannot tell whether an offline user or a canceled
         * remote invitation triggered it.
         */
        void onCancel();
    }

    // RTC引擎事件回调
    public final IRtcEngineEventHandler rtcHandler = new IRtcEngineEventHandler() {
        @Override
        public void onWarning(int warn) {

        }
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            Log.e("_____333333333_____________","________________1________________");
            // Passes the SDK values straight through; no state is updated for the remote video.
            for (EventListener listener : listeners.keySet()) {
                listener.onRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (EventListener listener : listeners.keySet()) {
                listener.onUserOffline(uid, reason);
            }
            // Runs only after every listener has handled onUserOffline. It fires for any remote
            // uid and any reason value.
            if (cancelCallback != null) cancelCallback.onCancel();
            Log.e("_____333333333_____________","________________3________________");
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The uid is stored before listeners are notified, so an onJoinChannel handler that
            // reads state.uid already sees the new value.
            state.uid = uid;
            for (EventListener listener : listeners.keySet()) {
                listener.onJoinChannel(channel, uid, elapsed);
            }
            Log.e("_____333333333_____________","_______________11_______________");
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

        }

        @Override
        public void onLeaveChannel(RtcStats stats) {

        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            for (EventListener listener : listeners.keySet()) {
                // Data arrives as {uid, muted}, boxed as Integer and Boolean; listeners must check
                // the type code before casting.
                listener.onEngineEvent(6, uid, muted);
            }
            Log.e("_____333333333_____________","________________4_______________");
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            for (EventListener listener : listeners.keySet()) {
                // Data holds a single boxed routing value.
                listener.onEngineEvent(18, routing);
            }
            Log.e("_____333333333_____________","_______________12_______________");
        }

        @Override
        public void onConnectionLost() {
            for (EventListener listener : listeners.keySet()) {
                // The SDK callback has no arguments, so a fixed second value is sent alongside
                // code 13.
                listener.onEngineEvent(13, 3);
            }
            Log.e("_____333333333_____________","_______________10_______________");
        }

        @Override
        public void onError(int err) {
            for (EventListener listener : listeners.keySet()) {
                // The description is looked up once per listener through the static RtcEngine
                // helper; data is {err, description}.
                listener.onEngineEvent(9, err, RtcEngine.getErrorDescription(err));
            }
            Log.e("_____333333333_____________","________________9_______________");
        }

        @Override
        public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
            for (EventListener listener : listeners.keySet()) {
                listener.onLastmileProbe(result);
            }
            Log.e("_____333333333_____________","________________8_______________");
        }

        @Override
        public void onLastmileQuality(int quality) {
            for (EventListener listener : listeners.keySet()) {
                listener.onLastmileQuality(quality);
            }
            Log.e("_____333333333_____________","________________7_______________");
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
        }

        @Override
        public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
            for (EventListener listener : listeners.keySet()) {
                // Every listener receives the same stats object instance, not a copy.
                listener.onEngineEvent(10, stats);
            }
            Log.e("_____333333333_____________","________________5_______________");
        }

        @Override
        public void onRtcStats(RtcStats stats) {

        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            for (EventListener listener : listeners.keySet()) {
                // The Object cast makes the array a single vararg element, so data[0] is the whole
                // speakers array. Without it Java would spread the array into data, and each
                // AudioVolumeInfo would arrive as its own element. totalVolume is not forwarded.
                listener.onEngineEvent(8, (Object) speakers);
            }
        }
    };

    // RTM客户端事件回调
    public final RtmClientListener clientListener = new RtmClientListener() {
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            // A single iterator is created before the branches, and at most one branch consumes
            // it.
            Iterator<EventListener> iterator = listeners.keySet().iterator();

            // Only RTM connection states 1 and 5 reach listeners, both under code 19. State 1
            // sends false and state 5 sends true; every other state, and every reason value, is
            // dropped.
            if(1 == state){
                while(iterator.hasNext())
                    iterator.next().onEngineEvent(19, false);
            } else if (5 == state){
                while(iterator.hasNext())
                    iterator.next().onEngineEvent(19, true);
            }
        }

        @Override
        public void onMessageReceived(RtmMessage message, String peerId) {
        }

        @Override
        public void onTokenPrivilegeWillExpire() {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }

        @Override
        public void onTokenExpired() {
        }
    };

    // RTM频道事件回调
    public final RtmChannelListener channelListener = new RtmChannelListener() {
        @Override
        public void onMemberCountUpdated(int count) {

        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {

        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {

        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {
        }
    };


    // RTM呼叫回调
    public final RtmCallEventListener callListener = new RtmCallEventListener() {
        @Override
        public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {

            // Each listener gets the same invitation object the SDK passed in.
            for (EventListener listener : listeners.keySet()) {
                listener.onInvitationDelivered(invitation);
            }
            Log.e("_____333333333_____________","_______________13_______________");
        }

        @Override
        public void onLocalInvitationAccepted(LocalInvitation invitation, String content) {
            // The peer's response string is forwarded unchanged and may be whatever the remote
            // side sent.
            for (EventListener listener : listeners.keySet()) {
                listener.onLocalInvitationAccepted(invitation, content);
            }
            Log.e("_____333333333_____________","_______________14_______________");
        }

        @Override
        public void onLocalInvitationRefused(LocalInvitation invitation, String content) {
            for (EventListener listener : listeners.keySet()) {
                listener.onLocalInvitationRefused(invitation, content);
            }
            Log.e("_____333333333_____________","_______________15_______________");
        }

        @Override
        public void onLocalInvitationCanceled(LocalInvitation invitation) {
            for (EventListener listener : listeners.keySet()) {
                listener.onLocalInvitationCanceled(invitation);
            }
            Log.e("_____333333333_____________","_______________16_______________");
        }

        @Override
        public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
            Log.e("_____333333333_____________","_______________17______________");
        }

        @Override
        public void onRemoteInvitationReceived(RemoteInvitation invitation) {
            for (EventListener listener : listeners.keySet()) {
                listener.onRemoteInvitationReceived(invitation);
            }
            Log.e("_____333333333_____________","_______________18______________");
        }

        @Override
        public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
            listeners.keySet().iterator();
            Log.e("_____333333333_____________","_______________19______________");
        }

        @Override
        public void onRemoteInvitationRefused(RemoteInvitation invitation) {
            // Refusal and cancellation both map to onRemoteInvitationEnded, so listeners cannot
            // tell them apart from this call alone.
            for (EventListener listener : listeners.keySet()) {
                listener.onRemoteInvitationEnded(invitation);
            }
            Log.e("_____333333333_____________","_______________20______________");
        }

        @Override
        public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
            for (EventListener listener : listeners.keySet()) {
                listener.onRemoteInvitationEnded(invitation);
            }
            // Only the cancel path fires cancelCallback; a refused remote invitation does not.
            if (cancelCallback != null) cancelCallback.onCancel();
            Log.e("_____333333333_____________","_______________21______________");
        }

        @Override
        public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {
            Log.e("_____333333333_____________","_______________22______________");
        }
    };
}
