/*
 * Receives NetWorkTask's successful replies as the request code plus the raw body string.
 */
package com.cyrador.otz.citizens.http;

/**
 * 功能描述:请求结果回调
 */

public interface INetWorkCallBack {
    void onNetWorkResponse(int requestCode, Object response);
}
