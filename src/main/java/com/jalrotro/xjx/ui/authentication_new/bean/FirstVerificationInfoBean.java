/*
 * Holds the user's real name and ID number, which AuthenticationVerifityActivity shows at the top
 * of its screen.
 */
package com.jalrotro.xjx.ui.authentication_new.bean;

/**
 * 用户真实姓名、身份证号：credit-card/get-first-Verification-info
 */
public class FirstVerificationInfoBean {

    private String realName;
    private String idNumber;

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
