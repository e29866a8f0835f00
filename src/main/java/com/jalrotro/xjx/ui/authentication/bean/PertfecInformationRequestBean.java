/*
 * Wraps the verification list response, whose three lists sit under item.
 */
package com.jalrotro.xjx.ui.authentication.bean;

/**
 * data of bigAmount-user/get-verification-info
 */
public class PertfecInformationRequestBean {

    private PertfecInformationBean item;

    public PertfecInformationBean getItem() {
        return item;
    }
}
