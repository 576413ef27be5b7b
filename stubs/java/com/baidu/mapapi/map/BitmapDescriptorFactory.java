// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (com.baidu.mapapi.map): a plain stand-in for a map renderer's icon factory.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
