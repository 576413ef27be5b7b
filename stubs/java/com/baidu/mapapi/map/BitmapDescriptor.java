// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map): a plain stand-in for a map renderer's icon, kept as its resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        // Only the id is kept; unlike the SDK, no image is decoded.
        this.resourceId = resourceId;
    }
}
