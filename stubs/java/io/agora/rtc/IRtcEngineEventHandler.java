// Stand-in for the Agora RTC SDK's IRtcEngineEventHandler (io.agora.rtc): a plain stand-in for a media engine's event callbacks.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public static class RtcStats {
    }
}
