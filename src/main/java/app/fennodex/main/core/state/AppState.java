package app.fennodex.main.core.state;

import android.content.Context;
import android.view.SurfaceView;

import app.rtc.events.CallState;
import app.rtc.events.EventDispatcher;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmClient;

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
    }

    public void configEngine(VideoEncoderConfiguration.VideoDimensions dimensions, VideoEncoderConfiguration.FRAME_RATE frameRate,
                             VideoEncoderConfiguration.ORIENTATION_MODE orientationMode, String content) {
        callState.dimensions = dimensions;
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

    public void joinChannel(String channel, String userId) {
        callState.channelName = channel;
        rtcEngine.joinChannel(null, channel, userId, 0);
    }

    public void leaveChannel(String channel) {
        if (channel != null && channel.equals(callState.channelName)) {
            callState.channelName = null;
        }
        rtcEngine.leaveChannel();
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation) {
        if (invitation != null) {
            rtmClient.getRtmCallManager().acceptRemoteInvitation(invitation, null);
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
}
