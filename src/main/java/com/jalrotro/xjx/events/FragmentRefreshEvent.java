/*
 * Carries a single int, fixed at creation, that receivers read to decide why and what to refresh.
 */
package com.jalrotro.xjx.events;

/**
 * Asks the main tabs to refresh; the type says why (e.g. 9 after login).
 */
public class FragmentRefreshEvent {

    private final int type;

    public FragmentRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
