// Stand-in for Agora RTM (io.agora.rtm): a client that routes peer messages between the clients of this process.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * A logged-in client is found by its user id; a message to a peer id reaches the listener of the
 * client logged in under it, with the sender's user id. Results and events come on the main
 * thread, where the registry is kept.
 */
public class RtmClient {

    // States and reasons told to onConnectionStateChanged.
    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    private static final int CONNECTION_CHANGE_REASON_LOGOUT = 8;

    // Error codes of ErrorInfo.
    private static final int ERROR_INVALID_ARGUMENT = 1;
    private static final int ERROR_NOT_LOGGED_IN = 2;
    private static final int ERROR_PEER_UNREACHABLE = 3;

    private static final Map<String, RtmClient> LOGGED_IN = new HashMap<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final RtmClientListener mListener;
    private String mUserId;

    private RtmClient(RtmClientListener listener) {
        mListener = listener;
    }

    /**
     * Never throws in this stub and ignores context and appId, whereas RTM fails here when the
     * client cannot be set up.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        return new RtmClient(listener);
    }

    /**
     * Logs this client in as userId; a client already logged in under it is replaced.
     */
    public void login(String token, final String userId, final ResultCallback<Void> callback) {
        // The token is never checked in this stub, while RTM verifies it on login for projects
        // that use tokens.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (userId == null || userId.isEmpty()) {
                    fail(callback, ERROR_INVALID_ARGUMENT, "user id is empty");
                    return;
                }
                if (mUserId != null && LOGGED_IN.get(mUserId) == RtmClient.this) {
                    LOGGED_IN.remove(mUserId);
                }
                mUserId = userId;
                // A client logged in earlier under the same userId is only dropped from the
                // registry and gets no state change, unlike RTM, which tells it that it was logged
                // out by a remote login.
                LOGGED_IN.put(userId, RtmClient.this);
                if (callback != null) {
                    callback.onSuccess(null);
                }
                if (mListener != null) {
                    mListener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
                }
            }
        });
    }

    public void logout(final ResultCallback<Void> callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean wasLoggedIn = mUserId != null;
                if (wasLoggedIn && LOGGED_IN.get(mUserId) == RtmClient.this) {
                    LOGGED_IN.remove(mUserId);
                }
                mUserId = null;
                if (callback != null) {
                    callback.onSuccess(null);
                }
                if (wasLoggedIn && mListener != null) {
                    mListener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
                }
            }
        });
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /**
     * Delivers a copy of the message to the client logged in as peerId, or fails when this client
     * or the peer is not logged in.
     */
    public void sendMessageToPeer(final String peerId, RtmMessage message, SendMessageOptions options,
                                  final ResultCallback<Void> callback) {
        final String text = message.getText();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mUserId == null) {
                    fail(callback, ERROR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                RtmClient peer = LOGGED_IN.get(peerId);
                if (peer == null) {
                    fail(callback, ERROR_PEER_UNREACHABLE, "peer " + peerId + " is not logged in");
                    return;
                }
                RtmMessage delivered = new RtmMessage();
                delivered.setText(text);
                if (peer.mListener != null) {
                    peer.mListener.onMessageReceived(delivered, mUserId);
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    private static void fail(ResultCallback<Void> callback, int code, String description) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(code, description));
        }
    }
}
