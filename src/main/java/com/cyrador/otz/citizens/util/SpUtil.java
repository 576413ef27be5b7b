/*
 * Reads and writes user, notification and city-file values in one private SharedPreferences file,
 * citizens_user, through static getters and setters. Every text value goes through getString and
 * putString, so a missing key reads as "". Every write uses commit, so the value is on disk before
 * the setter returns. clear wipes the whole file at once.
 */
package com.cyrador.otz.citizens.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app stores about the logged-in user and its flags, in one SharedPreferences file. A
 * text value never stored reads as "", so callers can call equals on it.
 */
public class SpUtil {

    /**
     * Renaming this file name leaves all previously stored values behind in the old file.
     */
    private static final String FILE_NAME = "citizens_user";

    /**
     * Key of the search history (comma-joined terms, newest first).
     */
    public static final String HISTORYSEARCH = "history_search";

    /**
     * The key strings are what is stored on disk. Changing one makes its old value read as "" or
     * false.
     */
    private static final String IS_LOGIN = "is_login";
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String USER_TOKEN = "user_token";
    private static final String MOBILE = "mobile";
    private static final String SEX = "sex";
    private static final String IMAGE_HEAD = "image_head";
    private static final String NOTICE_HELP = "notice_help";
    private static final String NOTICE_PLATFORM = "notice_platform";
    private static final String CITY_VERSION_CODE = "city_version_code";

    /**
     * Fetched again on every call rather than cached in a field. The platform returns the same
     * instance for the same file name.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        // The default "" stands in for any key never written.
        return getSp(context).getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        getSp(context).edit().putString(key, value).commit();
    }

    /**
     * Removes everything stored in this file (logout).
     */
    public static void clear(Context context) {
        // Wipes every key in the file, including the search history, the notice flags and the city
        // version. After clearing, getIsLogin is false and every text getter returns "".
        getSp(context).edit().clear().commit();
    }

    public static boolean getIsLogin(Context context) {
        // A fresh install, or a cleared file, reads as logged out.
        return getSp(context).getBoolean(IS_LOGIN, false);
    }

    public static void setIsLogin(Context context, boolean isLogin) {
        // Unlike the text setters, this stores a boolean, so getString on IS_LOGIN would not
        // return it.
        getSp(context).edit().putBoolean(IS_LOGIN, isLogin).commit();
    }

    public static String getUserId(Context context) {
        return getString(context, USER_ID);
    }

    public static void setUserId(Context context, String userId) {
        putString(context, USER_ID, userId);
    }

    public static String getUserName(Context context) {
        return getString(context, USER_NAME);
    }

    public static void setUserName(Context context, String userName) {
        putString(context, USER_NAME, userName);
    }

    public static String getUserToken(Context context) {
        return getString(context, USER_TOKEN);
    }

    public static void setUserToken(Context context, String token) {
        putString(context, USER_TOKEN, token);
    }

    public static String getMobile(Context context) {
        return getString(context, MOBILE);
    }

    public static void setMobile(Context context, String mobile) {
        putString(context, MOBILE, mobile);
    }

    public static void setSex(Context context, String sex) {
        putString(context, SEX, sex);
    }

    public static String getImageHead(Context context) {
        return getString(context, IMAGE_HEAD);
    }

    public static void setImageHead(Context context, String imageHead) {
        putString(context, IMAGE_HEAD, imageHead);
    }

    /**
     * "1" while a help message is unread.
     */
    public static String getNoticeHelp(Context context) {
        // Any value other than "1", including "" when never set, is read as nothing unread.
        return getString(context, NOTICE_HELP);
    }

    public static void setNoticeHelp(Context context, String noticeHelp) {
        putString(context, NOTICE_HELP, noticeHelp);
    }

    /**
     * "1" while a platform announcement is unread.
     */
    public static String getNoticePlatform(Context context) {
        return getString(context, NOTICE_PLATFORM);
    }

    public static void setNoticePlatform(Context context, String noticePlatform) {
        putString(context, NOTICE_PLATFORM, noticePlatform);
    }

    /**
     * Version of the downloaded city file.
     */
    public static String getCityVersionCode(Context context) {
        // Reads "" when nothing has been recorded yet, or after clear.
        return getString(context, CITY_VERSION_CODE);
    }

    public static void setCityVersionCode(Context context, String versionCode) {
        putString(context, CITY_VERSION_CODE, versionCode);
    }
}
