package com.jalrotro.xjx.ui.lend.bean;

/**
 * Getters only; code and msg stay null when their keys are absent.
 */
public class BigLendConfirmBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
