/*
 * Event carrying one JSON string, which the constructor stores as given and getJson returns
 * unchanged.
 */
package com.cyrador.otz.citizens.eventbus;

public class EventBusNotify {

    private String json;

    public EventBusNotify(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
