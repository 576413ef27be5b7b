// Stand-in for OkGo's result model (com.lzy.okgo.model.Response): carries the converted body to a callback.
package com.lzy.okgo.model;

/**
 * What a callback receives: the converted body (a String or a File), or null on an error.
 */
public class Response<T> {

    /**
     * Unlike OkGo's Response, this carries no status code, headers or exception.
     */
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
