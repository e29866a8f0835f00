package com.jalrotro.xjx.events;

/**
 * Base of the events about the user's session (login).
 */
public class BaseEvent {
}
