// Stand-in for the Baidu map SDK's MyLocationConfiguration (com.baidu.mapapi.map): a plain stand-in for a map renderer's own-position settings.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        /**
         * The SDK also has NORMAL and COMPASS; this stub has only FOLLOWING.
         */
        FOLLOWING
    }
}
