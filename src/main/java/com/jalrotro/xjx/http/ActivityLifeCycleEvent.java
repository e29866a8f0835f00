/*
 * Names six lifecycle stages, declared from CREATE to DESTROY.
 */
package com.jalrotro.xjx.http;

public enum ActivityLifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
