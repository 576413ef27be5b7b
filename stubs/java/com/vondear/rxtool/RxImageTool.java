// Stand-in for RxTool's RxImageTool (com.vondear.rxtool): dp to pixel conversion.
package com.vondear.rxtool;

import android.content.res.Resources;

public class RxImageTool {

    /**
     * dp to pixels with the screen's density, rounded.
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
