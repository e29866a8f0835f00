/*
 * Carries the FragmentFactory status naming the tab the main screen should switch to; the status
 * is fixed at creation.
 */
package com.jalrotro.xjx.events;

import com.jalrotro.xjx.ui.main.FragmentFactory;

/**
 * Switches the main screen to a tab.
 */
public class ChangeTabMainEvent extends UIBaseEvent {

    private final FragmentFactory.FragmentStatus status;

    public ChangeTabMainEvent(FragmentFactory.FragmentStatus status) {
        this.status = status;
    }

    public FragmentFactory.FragmentStatus getStatus() {
        return status;
    }
}
