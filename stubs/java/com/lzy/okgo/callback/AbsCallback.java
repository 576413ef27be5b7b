// Stand-in for OkGo's callback base (com.lzy.okgo.callback): converts an OkHttp reply and receives the result on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * convertResponse runs on OkHttp's worker thread; onSuccess and onError run on the main thread.
 */
public abstract class AbsCallback<T> {

    /**
     * Turns a successful OkHttp reply into the body handed to onSuccess.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;

    public abstract void onSuccess(Response<T> response);

    /**
     * Called for a failed connection, an HTTP error status or a body that could not be read.
     * Does nothing by default.
     */
    public void onError(Response<T> response) {
    }
}
