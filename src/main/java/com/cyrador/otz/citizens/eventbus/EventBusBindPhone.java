/*
 * Event type with no fields, so posting it carries meaning only through its class.
 */
package com.cyrador.otz.citizens.eventbus;

public class EventBusBindPhone {
    public EventBusBindPhone() {
    }
}
