// Stand-in for the XG push SDK's XGPushBaseReceiver (com.tencent.android.tpush): a plain stand-in for a push service's receiver base, turning a delivered message broadcast into onTextMessage.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored here, while the real receiver also reports registration
        // results and notification clicks.
        if (XGPushManager.ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(
                    intent.getStringExtra(XGPushManager.EXTRA_TITLE),
                    intent.getStringExtra(XGPushManager.EXTRA_CONTENT),
                    intent.getStringExtra(XGPushManager.EXTRA_CUSTOM_CONTENT)));
        }
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);
}
