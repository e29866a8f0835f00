/*
 * Carries one immutable int, set at creation, that receivers compare to pick the part to refresh.
 */
package com.jalrotro.xjx.events;

/**
 * Asks screens to refresh a part of their UI; the type says which.
 */
public class RefreshUIEvent extends UIBaseEvent {

    private final int type;

    public RefreshUIEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
