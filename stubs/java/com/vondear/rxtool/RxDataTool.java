// Stand-in for RxTool's RxDataTool (com.vondear.rxtool): empty-text check.
package com.vondear.rxtool;

public class RxDataTool {

    /**
     * True for null, "" and text made only of spaces.
     */
    public static boolean isNullString(String str) {
        return str == null || str.trim().length() == 0;
    }
}
