// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (com.baidu.mapapi.map): a plain stand-in for a map renderer's status change factory.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(zoom);
    }
}
