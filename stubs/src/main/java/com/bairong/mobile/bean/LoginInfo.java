/*
 * Stand-in for the Bairong risk-data SDK (not served): the login record the app fills:
 * a the merchant/API key, b the user id, c the user name, d an extra field.
 */
package com.bairong.mobile.bean;

public class LoginInfo {

    private String apiCode;
    private String userId;
    private String userName;
    private String extra;

    public void a(String apiCode) {
        this.apiCode = apiCode;
    }

    public void b(String userId) {
        this.userId = userId;
    }

    public void c(String userName) {
        this.userName = userName;
    }

    public void d(String extra) {
        this.extra = extra;
    }
}
