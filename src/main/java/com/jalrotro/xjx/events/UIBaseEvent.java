package com.jalrotro.xjx.events;

/**
 * Base of the events that the main screen handles in one place (tab changes, UI refreshes).
 */
public class UIBaseEvent {
}
