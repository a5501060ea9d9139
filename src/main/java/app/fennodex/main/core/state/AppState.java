package app.fennodex.main.core.state;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import app.rtc.events.CallState;
import app.rtc.events.EventDispatcher;
import app.rtc.events.EventListener;

import com.garvira.fennodex.im.activity.NewCallActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;

import java.util.Collections;
import java.util.Map;

/**
 * The call engines of the app (Agora RTC for media, RTM for invitations) and the state of the
 * current call, shared by the call screens. One instance lives in the Application.
 */
public class AppState {

    public static final String APP_ID = "";

    public final CallState callState = new CallState();
    public final EventDispatcher eventDispatcher;
    public final EventDispatcher dispatcher;
    public final RtcEngine rtcEngine;
    public final RtcEngine audioEngine;
    public final RtmClient rtmClient;

    public String calleeId;
    public String price;
    public String langId;
    public int callDirection;

    public AppState(Context context) {
        eventDispatcher = new EventDispatcher(context, callState);
        dispatcher = eventDispatcher;
        rtcEngine = RtcEngine.create(context, APP_ID, eventDispatcher.rtcHandler);
        audioEngine = rtcEngine;
        rtmClient = RtmClient.createInstance(context, APP_ID, eventDispatcher.clientListener);
        rtmClient.getRtmCallManager().setEventListener(eventDispatcher.callListener);
        eventDispatcher.listeners.put(new IncomingCallListener(context), 0);
    }

    /** Logs in to the call service (RTM) as this member, so invitations can be sent and received. */
    public void login(String memberId) {
        rtmClient.login(null, memberId, null);
    }

    /** Asks whether peerId can be called; every listener hears the answer as onChannelStatus. */
    public void queryPeerOnlineStatus(final String peerId) {
        rtmClient.queryPeersOnlineStatus(Collections.singleton(peerId), new ResultCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> status) {
                eventDispatcher.dispatchChannelEvent(peerId, Boolean.TRUE.equals(status.get(peerId)));
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                eventDispatcher.dispatchChannelEvent(peerId, false);
            }
        });
    }

    /** Calls peerId: content ("caller-callee-type-seconds") also names the media channel of the call. */
    public void sendInvitation(String peerId, String channel, String content) {
        LocalInvitation invitation = rtmClient.getRtmCallManager().createLocalInvitation(peerId);
        invitation.setChannelId(channel);
        invitation.setContent(content);
        callState.localInvitation = invitation;
        rtmClient.getRtmCallManager().sendLocalInvitation(invitation, null);
    }

    public void configEngine(VideoEncoderConfiguration.VideoDimensions dimensions, VideoEncoderConfiguration.FRAME_RATE frameRate,
                             VideoEncoderConfiguration.ORIENTATION_MODE orientationMode, String content) {
        callState.dimensions = dimensions;
        callState.channelName = content;
        rtcEngine.enableVideo();
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(dimensions, frameRate,
                VideoEncoderConfiguration.STANDARD_BITRATE, orientationMode));
    }

    public void preview(boolean start, SurfaceView view, int uid) {
        if (start) {
            rtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            rtcEngine.startPreview();
        } else {
            rtcEngine.stopPreview();
        }
    }

    public void setLocalVideo(boolean start, SurfaceView view, int uid) {
        preview(start, view, uid);
    }

    /**
     * Joins the media channel of the current call. Both sides name it by the call's content (set in
     * configEngine), so caller and callee meet in one channel whatever name each screen passes.
     */
    public void joinChannel(String channel, String userId) {
        rtcEngine.joinChannel(null, callState.channelName, userId, 0);
    }

    public void leaveChannel(String channel) {
        rtcEngine.leaveChannel();
    }

    /** The callee accepts and joins the call's channel, where onJoinChannel starts its side. */
    public void acceptRemoteInvitation(RemoteInvitation invitation) {
        if (invitation != null) {
            rtmClient.getRtmCallManager().acceptRemoteInvitation(invitation, null);
            joinChannel(invitation.getContent(), invitation.getCalleeId());
        }
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation) {
        if (invitation != null) {
            rtmClient.getRtmCallManager().refuseRemoteInvitation(invitation, null);
        }
    }

    public void acceptInvitation(RemoteInvitation invitation) {
        acceptRemoteInvitation(invitation);
    }

    public void refuseInvitation(RemoteInvitation invitation) {
        refuseRemoteInvitation(invitation);
    }

    /**
     * Opens the call screen for an invitation that arrives while no call screen is open; an open
     * call screen answers invitations itself.
     */
    public class IncomingCallListener implements EventListener {
        public final Context context;

        public IncomingCallListener(Context context) {
            this.context = context;
        }

        @Override
        public void onRemoteInvitationReceived(RemoteInvitation invitation) {
            if (NewCallActivity.isAlive) {
                return;
            }
            callState.remoteInvitation = invitation;
            context.startActivity(new Intent(context, NewCallActivity.class)
                    .putExtra("content", invitation.getContent())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        public void onEngineEvent(int type, Object... data) {}
        public void onChannelStatus(String channelName, boolean status) {}
        public void onChannelNotice(String channelName) {}
        public void onRemoteInvitationEnded(RemoteInvitation invitation) {}
        public void onRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}
        public void onUserOffline(int uid, int reason) {}
        public void onJoinChannel(String channelName, int uid, int elapsed) {}
        public void onInvitationDelivered(LocalInvitation invitation) {}
        public void onLocalInvitationAccepted(LocalInvitation invitation, String response) {}
        public void onLocalInvitationCanceled(LocalInvitation invitation) {}
        public void onLocalInvitationRefused(LocalInvitation invitation, String response) {}
        public void onClientError(String type, ErrorInfo error) {}
        public void onLastmileProbe(IRtcEngineEventHandler.LastmileProbeResult result) {}
        public void onLastmileQuality(int quality) {}
    }
}
