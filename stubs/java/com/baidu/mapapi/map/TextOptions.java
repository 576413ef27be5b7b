// Stand-in for the Baidu map SDK's TextOptions (com.baidu.mapapi.map): a plain stand-in for a map renderer's text overlay description.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {
    private String text;
    private int fontSize;
    private int fontColor;
    private LatLng position;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // Font size and colour are not passed on; the SDK's Text keeps them.
        return new Text(text, position);
    }
}
