// Stand-in for Agora RTM (io.agora.rtm): the events of a client, told on the main thread.
package io.agora.rtm;

public interface RtmClientListener {

    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();
}
