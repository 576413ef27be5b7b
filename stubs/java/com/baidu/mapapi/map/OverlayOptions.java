// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map): a plain stand-in for a map renderer's overlay description.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
