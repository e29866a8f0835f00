/*
 * Holds only item, which stays null when the reply carries none.
 */
package com.jalrotro.xjx.ui.login.bean;

/**
 * Reply to the credit-platform authorization calls: the credit code is in item.
 */
public class CreditBean {

    private CreditCodeBean item;

    public CreditCodeBean getItem() {
        return item;
    }
}
