/*
 * Holds the connection states that the room's views react to.
 */
package com.cyrador.otz.citizens.video.lib;

/**
 * The room's client. The room views only read its connection state.
 */
public class RoomClient {

    public enum ConnectionState {
        NEW,
        CONNECTING,
        CONNECTED,
        CLOSED
    }
}
