// Stand-in for the Baidu map SDK's LatLng (com.baidu.mapapi.model): a plain stand-in for a map renderer's coordinate.
package com.baidu.mapapi.model;

import java.io.Serializable;

/**
 * A position in degrees. Serializable because the app keeps it in a Serializable bean.
 */
public class LatLng implements Serializable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
