// Stand-in for the Baidu map SDK's BaiduMapRoutePlan (com.baidu.mapapi.utils.route): a plain stand-in for a route service that hands the route to the Baidu Map app (or its web page) by a VIEW intent.
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts a VIEW intent for baidumap://map/direction?origin=lat,lng&destination=lat,lng&mode=driving;
 * when no app handles it and web routes are on, the web route page instead; otherwise an
 * IllegalStateException.
 */
public class BaiduMapRoutePlan {
    private static boolean supportWebRoute;

    public static void setSupportWebRoute(boolean support) {
        supportWebRoute = support;
    }

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        String origin = option.startPoint.latitude + "," + option.startPoint.longitude;
        String destination = option.endPoint.latitude + "," + option.endPoint.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin=" + origin
                + "&destination=" + destination + "&mode=driving"));
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            if (!supportWebRoute) {
                throw new IllegalStateException("Baidu Map app is not installed");
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.map.baidu.com/direction?origin=latlng:" + origin
                    + "&destination=latlng:" + destination + "&mode=driving&output=html"));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Nothing is held between calls, so there is nothing to release.
     */
    public static void finish(Context context) {
    }
}
