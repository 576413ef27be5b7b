/*
 * Static HTTP constants: method codes, two timeout values, a charset name and a cookie preferences
 * key; only TYPE_GET and TYPE_POST have a matching case in NetWorkTask.sendRequest.
 */
package com.cyrador.otz.citizens.http;

/**
 * 功能描述: http请求初始化配置
 */

public abstract class HttpConstantValue {
    public static final int TYPE_GET = 0;
    public static final int TYPE_POST = 1;
    public static final int GET_TYPE = 2;
    public static final int TYPE_PUT = 4;
    public static final int TYPE_DELETE = 5;

    public static final int CONNECT_TIMEOUT = 5000;
    public static final int READ_TIMEOUT = 20000;
    public static final String UTF_8 = "UTF-8";
    /**
     * SharedPreferences存储cookie
     */
    public static final String sp_cookie = "cookie_container";
}
