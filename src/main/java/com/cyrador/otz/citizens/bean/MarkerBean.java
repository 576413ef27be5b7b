/*
 * Pairs a map point with an id and a name; being Serializable, it can be passed whole, but
 * serialization succeeds only if the stored LatLng is itself serializable or null.
 */
package com.cyrador.otz.citizens.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class MarkerBean implements Serializable {
    private int id;
    private LatLng latLng;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
