/*
 * Carries the new default address as one immutable string, set at creation and read through
 * getAddress.
 */
package com.jalrotro.xjx.events;

/**
 * The default delivery address changed (its full text).
 */
public class DefaultAddressEvent {

    private final String address;

    public DefaultAddressEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
