package com.jalrotro.xjx.events;

/**
 * The verification state changed: pages showing it reload.
 */
public class AuthenticationRefreshEvent {
}
