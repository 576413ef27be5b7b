// Stand-in for the XG push SDK's XGPushManager (com.tencent.android.tpush): a plain stand-in for a push service, with a token kept per install and a local way to deliver a message.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    /**
     * The broadcast action of a delivered message; the app's receiver (on XGPushBaseReceiver)
     * declares it in the manifest.
     */
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    private static final String PREFS = "xg_push_stub";
    private static final String KEY_TOKEN = "token";

    /**
     * Answers onSuccess(token, 0) on the main thread; the token is made once per install and
     * stored in the shared preferences "xg_push_stub".
     */
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_TOKEN, null);
        if (stored == null) {
            stored = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, stored).apply();
        }
        final String token = stored;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token, 0);
                }
            }
        });
    }

    /**
     * Delivers a message as the push service would: a broadcast with ACTION_PUSH_MESSAGE to the
     * app's own package, which XGPushBaseReceiver turns into onTextMessage.
     */
    public static void deliverMessage(Context context, String title, String content, String customContent) {
        Intent intent = new Intent(ACTION_PUSH_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_CUSTOM_CONTENT, customContent);
        context.sendBroadcast(intent);
    }
}
