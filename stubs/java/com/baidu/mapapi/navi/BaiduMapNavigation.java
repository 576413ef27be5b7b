// Stand-in for the Baidu navigation SDK's BaiduMapNavigation (com.baidu.mapapi.navi): a plain stand-in for a navigation service that hands the route to the Baidu Map app (or its web page) by a VIEW intent.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts a VIEW intent for baidumap://map/direction?origin=lat,lng&destination=lat,lng&mode=...;
 * when no app handles it and web navigation is on, the web route page instead; otherwise
 * BaiduMapAppNotSupportNaviException.
 */
public class BaiduMapNavigation {
    private static boolean supportWebNavi;

    public static void setSupportWebNavi(boolean support) {
        supportWebNavi = support;
    }

    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        open(option, "driving", context);
    }

    public static void openBaiduMapWalkNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        open(option, "walking", context);
    }

    private static void open(NaviParaOption option, String mode, Context context) throws BaiduMapAppNotSupportNaviException {
        String origin = option.startPoint.latitude + "," + option.startPoint.longitude;
        String destination = option.endPoint.latitude + "," + option.endPoint.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin=" + origin
                + "&destination=" + destination + "&mode=" + mode));
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            if (!supportWebNavi) {
                throw new BaiduMapAppNotSupportNaviException("Baidu Map app is not installed");
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.map.baidu.com/direction?origin=latlng:" + origin
                    + "&destination=latlng:" + destination + "&mode=" + mode + "&output=html"));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
