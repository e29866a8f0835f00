/*
 * Wraps the personal information response, whose data arrives under item.
 */
package com.jalrotro.xjx.ui.authentication.bean;

/**
 * data of credit-card/get-person-info
 */
public class PersonalInformationRequestBean {

    private PersonalInformationBean item;

    public PersonalInformationBean getItem() {
        return item;
    }
}
