// Stand-in for RxTool's RxDeviceTool (com.vondear.rxtool): screen width and the phone dialer.
package com.vondear.rxtool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RxDeviceTool {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Opens the dialer with the number filled in (the user still presses call).
     */
    public static void callPhone(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
