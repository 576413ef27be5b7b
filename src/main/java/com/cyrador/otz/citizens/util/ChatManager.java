/*
 * Build with a context, call init once, then register listeners; the client made in init forwards
 * connection, message and token events to every listener in the list. getRtmClient and
 * getSendMessageOptions hand callers that client and one shared set of send options.
 */
package com.cyrador.otz.citizens.util;

import android.content.Context;

import com.cyrador.otz.citizens.R;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's one RTM client. Every event of the client goes to each registered listener.
 */
public class ChatManager {

    private Context mContext;
    private RtmClient mRtmClient;
    private SendMessageOptions mSendMsgOptions;
    private List<RtmClientListener> mListenerList = new ArrayList<>();

    public ChatManager(Context context) {
        mContext = context;
    }

    /**
     * The app id comes from a string resource. If createInstance throws, the error is only printed
     * and mRtmClient stays null, so callers of getRtmClient must allow for null.
     */
    public void init() {
        String appID = mContext.getString(R.string.agora_app_id);

        try {
            mRtmClient = RtmClient.createInstance(mContext, appID, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    // Loops over a copy, so a listener may register or unregister during the
                    // callback without a ConcurrentModificationException.
                    for (RtmClientListener listener : new ArrayList<>(mListenerList)) {
                        listener.onConnectionStateChanged(state, reason);
                    }
                }

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                    for (RtmClientListener listener : new ArrayList<>(mListenerList)) {
                        listener.onMessageReceived(rtmMessage, peerId);
                    }
                }

                @Override
                public void onTokenExpired() {
                    for (RtmClientListener listener : new ArrayList<>(mListenerList)) {
                        listener.onTokenExpired();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created even when the client could not be made, so getSendMessageOptions is non-null
        // after init; before init both getters return null.
        mSendMsgOptions = new SendMessageOptions();
    }

    public RtmClient getRtmClient() {
        return mRtmClient;
    }

    public void registerListener(RtmClientListener listener) {
        // Duplicates are not checked: a listener added twice receives each event twice, and each
        // unregister call removes one entry.
        mListenerList.add(listener);
    }

    public void unregisterListener(RtmClientListener listener) {
        mListenerList.remove(listener);
    }

    public SendMessageOptions getSendMessageOptions() {
        return mSendMsgOptions;
    }
}
