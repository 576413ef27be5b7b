/*
 * Handles only text messages and forwards their custom content unparsed, so reading the type is
 * left to the subscriber.
 */
package com.cyrador.otz.citizens.receiver;

import android.content.Context;

import com.cyrador.otz.citizens.eventbus.EventBusNotify;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushTextMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's push receiver. A message's custom content (JSON with a "type": "1" platform notice,
 * "2" help message) is posted as a sticky EventBusNotify, so the home tab gets it even when it is
 * created later.
 */
public class PushReceiver extends XGPushBaseReceiver {

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // A null message, or custom content that is null or empty, is dropped without posting.
        if (message == null) {
            return;
        }
        String json = message.getCustomContent();
        if (json == null || "".equals(json)) {
            return;
        }
        // EventBus keeps only the latest sticky EventBusNotify, so a second message replaces one
        // that no subscriber has read yet.
        EventBus.getDefault().postSticky(new EventBusNotify(json));
    }
}
