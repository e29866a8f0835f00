/*
 * Bundles five immutable public fields, set once in the constructor. Receivers read them directly,
 * since there are no getters.
 */
package com.jalrotro.xjx.events;

/**
 * Result of a loan payment/application (type 3 = failed), with the server's code and message.
 */
public class PayLeanResultEvent {

    public final int type;
    public final int code;
    public final String message;
    public final String tag;
    public final String detail;

    public PayLeanResultEvent(int type, int code, String message, String tag, String detail) {
        this.type = type;
        this.code = code;
        this.message = message;
        this.tag = tag;
        this.detail = detail;
    }
}
