package com.jalrotro.xjx.ui.lend.bean;

/**
 * Getters only; orderNo and contractUrl stay null when their keys are absent.
 */
public class BigLendConfirmBean {
    private String orderNo;
    private String contractUrl;

    public String getOrderNo() {
        return orderNo;
    }

    public String getContractUrl() {
        return contractUrl;
    }
}
