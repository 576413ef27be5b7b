// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map): a plain stand-in for a map renderer's status change (a new zoom).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    private final float zoom;

    MapStatusUpdate(float zoom) {
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(status.target, zoom);
    }
}
