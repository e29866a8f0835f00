/*
 * Read-only holder pairing a credit name and code with a timestamp, exposed only through getters.
 */
package com.jalrotro.xjx.ui.login.bean;

public class CreditCodeBean {

    private String creditName;
    private long timestamp;
    private String creditCode;

    public String getCreditName() {
        return creditName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getCreditCode() {
        return creditCode;
    }
}
