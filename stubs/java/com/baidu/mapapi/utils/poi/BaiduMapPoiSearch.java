// Stand-in for the Baidu map SDK's BaiduMapPoiSearch (com.baidu.mapapi.utils.poi): a plain stand-in for a map search service's web switch (only stored).
package com.baidu.mapapi.utils.poi;

public class BaiduMapPoiSearch {
    private static boolean supportWebPoi;

    public static void setSupportWebPoi(boolean support) {
        supportWebPoi = support;
    }
}
