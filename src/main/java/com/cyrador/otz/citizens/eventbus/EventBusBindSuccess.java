/*
 * Set once in the constructor and only read afterwards, so the values cannot change after posting.
 */
package com.cyrador.otz.citizens.eventbus;

/**
 * Event posted after a phone number was bound to a WeChat account; carries the phone and
 * password the login screen then logs in with.
 */
public class EventBusBindSuccess {

    private String phone, pwd;

    /**
     * Stores both strings as passed, without checks.
     */
    public EventBusBindSuccess(String phone, String pwd) {
        this.phone = phone;
        this.pwd = pwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }
}
