/*
 * Keeps one lazily made Socket.IO client for the whole app behind a synchronized singleton. Every
 * caller of getSocket shares that one connection until disConnect discards it.
 */
package com.cyrador.otz.citizens.util;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

/**
 * The app's one Socket.IO connection to the backend's socket server. getSocket makes and connects it
 * on first use, on websocket alone (no polling to upgrade from, whose held request could drop an
 * emitted event); disConnect closes it, and the next getSocket makes a new one.
 */
public class SingleSocket {

    private static final String SOCKET_URL = "http://backend.example:7033";

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static SingleSocket instance;

    /**
     * Null before the first getSocket and after disConnect; it is only read and written inside
     * synchronized methods.
     */
    private Socket mSocket;

    private SingleSocket() {
    }

    public static synchronized SingleSocket getInstance() {
        if (instance == null) {
            instance = new SingleSocket();
        }
        return instance;
    }

    /**
     * Synchronized, so two threads calling at once cannot create and connect two sockets.
     */
    public synchronized Socket getSocket() {
        if (mSocket == null) {
            IO.Options options = new IO.Options();
            options.transports = new String[]{WebSocket.NAME};
            try {
                mSocket = IO.socket(SOCKET_URL, options);
            } catch (URISyntaxException e) {
                // IO.socket only fails here if SOCKET_URL is malformed, so the checked exception
                // is rethrown unchecked.
                throw new RuntimeException(e);
            }
            // connect is called once, right when the socket is created. Later calls return the
            // same socket without reconnecting it.
            mSocket.connect();
        }
        return mSocket;
    }

    /**
     * Closes the connection and drops every listener on it.
     */
    public synchronized void disConnect() {
        if (mSocket != null) {
            mSocket.disconnect();
            // off() runs after disconnect so that handlers registered by callers do not stay
            // attached to the discarded socket.
            mSocket.off();
            // Clearing the field makes the next getSocket build and connect a fresh socket. A
            // caller still holding the old reference keeps a disconnected one with no listeners.
            mSocket = null;
        }
    }
}
