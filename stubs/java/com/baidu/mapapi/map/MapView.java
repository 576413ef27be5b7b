// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map): a plain stand-in for a map renderer, an empty FrameLayout holding a BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
        // Only empties the map, which keeps working afterwards; the SDK's view frees its map here.
        map.clear();
    }
}
