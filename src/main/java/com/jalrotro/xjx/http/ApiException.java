/*
 * Carries a non-"0" server answer as an unchecked exception, so callers need no throws clause. The
 * one-argument constructor keeps code at -1 and time at 0, and the three-argument one sets both.
 */
package com.jalrotro.xjx.http;

/**
 * The server answered with a code other than "0": its message, code (-1 generic, -2 not
 * logged in, -3 busy) and time (busy countdown).
 */
public class ApiException extends RuntimeException {

    private int code = -1;
    private long time;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, int code, long time) {
        super(message);
        this.code = code;
        this.time = time;
    }

    public int getCode() {
        return code;
    }

    public long getTime() {
        return time;
    }
}
