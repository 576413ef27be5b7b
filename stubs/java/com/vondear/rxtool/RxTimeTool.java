// Stand-in for RxTool's RxTimeTool (com.vondear.rxtool): the current time as text.
package com.vondear.rxtool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RxTimeTool {

    /**
     * The current date and time in the given SimpleDateFormat pattern, e.g. "yyyy".
     */
    public static String getCurrentDateTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
