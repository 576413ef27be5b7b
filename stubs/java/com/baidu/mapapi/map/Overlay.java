// Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map): a plain stand-in for a map renderer's overlay, holding its extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
