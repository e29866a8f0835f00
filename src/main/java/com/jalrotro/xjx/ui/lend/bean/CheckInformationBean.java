/*
 * Read-only check status and message text; with no setters or constructor, both stay null unless
 * filled reflectively.
 */
package com.jalrotro.xjx.ui.lend.bean;

public class CheckInformationBean {
    private String checkStatus;
    private String checkMessage;

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCheckMessage() {
        return checkMessage;
    }
}
