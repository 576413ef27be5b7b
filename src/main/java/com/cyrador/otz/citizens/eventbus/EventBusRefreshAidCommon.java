/*
 * Event carrying an id string; AidCommonFragment reloads only when that id equals its own cardId.
 */
package com.cyrador.otz.citizens.eventbus;

public class EventBusRefreshAidCommon {

    private String id;


    public EventBusRefreshAidCommon(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
