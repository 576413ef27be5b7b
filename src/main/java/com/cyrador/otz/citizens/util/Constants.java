/*
 * Static fields hold the WeChat settings and carry login values between steps; the mutable ones
 * start as "" and keep the last value written until the process ends.
 */
package com.cyrador.otz.citizens.util;

/**
 * WeChat settings of the app, and the values the WeChat login steps hand on to each other.
 */
public class Constants {

    /**
     * The app's id and secret at WeChat.
     */
    public static final String WxAppId = "wx0a1b2c3d4e5f6a7b";
    public static final String WxAppSecret = "0123456789abcdef0123456789abcdef";

    /**
     * Auth code from WeChat's answer (set by WXEntryActivity), then the access token, openid and
     * unionid that WeChat gives for it.
     */
    public static String code = "";
    /**
     * Each login step overwrites these, so a later login replaces the values of an earlier one.
     */
    public static String Access_token = "";
    public static String openId = "";
    public static String wxUnionId = "";
}
