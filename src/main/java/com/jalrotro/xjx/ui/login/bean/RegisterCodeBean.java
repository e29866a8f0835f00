/*
 * Wraps the captcha data of a code reply. item stays null when the reply carries none.
 */
package com.jalrotro.xjx.ui.login.bean;

/**
 * Reply to a code request (register, SMS login, forgot password, operator authorization): the
 * captcha data is in item.
 */
public class RegisterCodeBean {

    private CaptchaUrlBean item;

    public CaptchaUrlBean getItem() {
        return item;
    }
}
