// Stand-in for OkGo's GET/POST request builders (com.lzy.okgo.request): collects the call and runs it through OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * GET parameters go into the query string, POST parameters as a form, or as a multipart form
 * once a file is added. Parameters and headers whose value is null are left out.
 */
public class Request<T> {

    private final String url;
    private final boolean post;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T> params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public Request<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public Request<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /**
     * At most one of onSuccess or onError is called per request, and neither is called for a
     * cancelled call. OkGo's callbacks also get onStart before sending and onFinish after the
     * outcome.
     */
    public void execute(final AbsCallback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            // A URL OkHttp cannot parse fails like a connection that cannot be made.
            e.printStackTrace();
            mainHandler.post(() -> callback.onError(new Response<T>(null)));
            return;
        }
        OkGo.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // Each onError here gets a Response built only from null. OkGo's error Response
                // carries the exception behind the failure.
                mainHandler.post(() -> callback.onError(new Response<T>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response reply = response) {
                    if (!reply.isSuccessful()) {
                        mainHandler.post(() -> callback.onError(new Response<T>(null)));
                        return;
                    }
                    final T body = callback.convertResponse(reply);
                    mainHandler.post(() -> callback.onSuccess(new Response<>(body)));
                } catch (Exception e) {
                    if (call.isCanceled()) {
                        return;
                    }
                    e.printStackTrace();
                    mainHandler.post(() -> callback.onError(new Response<T>(null)));
                }
            }
        });
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (!post) {
            // The app's URLs may end in "?"; the parameters are added to a URL without it.
            String base = url.endsWith("?") ? url.substring(0, url.length() - 1) : url;
            HttpUrl.Builder urlBuilder = HttpUrl.get(base).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(mediaType, file.getValue()));
            }
            body = multipart.build();
        }
        // OkHttp sets the Content-Type of the body itself (form or multipart), replacing the one
        // the caller passed.
        return builder.url(url).post(body).build();
    }
}
