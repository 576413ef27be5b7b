// Stand-in for RxTool's RxSPTool (com.vondear.rxtool): text values in SharedPreferences.
package com.vondear.rxtool;

import android.content.Context;
import android.content.SharedPreferences;

public class RxSPTool {

    private static final String FILE_NAME = "rx_sp_tool";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * The stored text, or "" for a key never stored.
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }
}
