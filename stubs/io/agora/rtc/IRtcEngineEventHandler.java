// Stands in for the Agora RTC SDK: engine event handler; every callback does nothing unless overridden.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        public int totalDuration;
    }

    public static class LastmileProbeResult {
        public int state;
        public int rtt;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onConnectionLost() {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
