// Stand-in for the OkGo HTTP library (com.lzy.okgo): the entry point, handing the HTTP work to OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.Request;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Starts GET and POST requests. Every request goes through one shared OkHttpClient.
 */
public class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .build();

    private static final OkGo INSTANCE = new OkGo();

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Cancels the queued and running requests with that tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        // A null tag throws NullPointerException here, while OkGo's own cancelTag returns at once.
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static <T> Request<T> get(String url) {
        return new Request<>(url, false);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>(url, true);
    }
}
