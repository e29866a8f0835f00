/*
 * Plain holder for an SMS send request: type, phone number, code and message, set through setters
 * with no getters or checks.
 */
package com.jalrotro.xjx.bean;

/**
 * 用户 发送短信信息对象
 */
public class UserSmsInfoBean {
    private int type;
    private String phone;
    private String code;
    private String message;

    public void setType(int type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
