// Stand-in for RxTool's RxBarTool (com.vondear.rxtool): status bar appearance.
package com.vondear.rxtool;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class RxBarTool {

    /**
     * Makes the status bar icons and text dark, for a light status bar background (API 23 and up).
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
