/*
 * An immutable value: the constructor sets all three fields and only getters follow, so a posted
 * event cannot change afterwards.
 */
package com.cyrador.otz.citizens.eventbus;

/**
 * Event carrying the address-book contact picked for an urgent contact: name, phone and the
 * contact's id.
 */
public class AddContactsEventBus {

    private String name, phone;

    private int id;

    /**
     * Arguments are stored as given, including null.
     */
    public AddContactsEventBus(String name, String phone, int id) {
        this.name = name;
        this.phone = phone;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getId() {
        return id;
    }
}
