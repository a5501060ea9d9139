/*
 * Public mutable fields for channel name, uid, RTM invitations and video dimensions;
 * EventDispatcher overwrites uid after each successful RTC channel join.
 */
package app.rtc.events;

import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

public class CallState {
    public String channelName;
    public int uid;

    public LocalInvitation localInvitation;
    public RemoteInvitation remoteInvitation;

    public VideoEncoderConfiguration.VideoDimensions dimensions;
}
