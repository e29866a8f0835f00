/*
 * Holds the user name, device id and session id, fixed at construction; without getters or
 * setters, its field names are its only outward shape.
 */
package com.jalrotro.xjx.ui.lend.bean;

/**
 * 查询托管账户的请求体 (sent as JSON).
 */
public class BigQueryAccountParams {

    private String username;
    private String deviceId;
    private String sessionid;

    public BigQueryAccountParams(String username, String deviceId, String sessionid) {
        this.username = username;
        this.deviceId = deviceId;
        this.sessionid = sessionid;
    }
}
