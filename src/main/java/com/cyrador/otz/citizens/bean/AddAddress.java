/*
 * Carries only a message string; a reply mapped onto it keeps nothing else.
 */
package com.cyrador.otz.citizens.bean;

public class AddAddress {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
