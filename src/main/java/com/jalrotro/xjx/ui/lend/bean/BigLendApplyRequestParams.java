/*
 * Carries four text values (amount, period, bank, phone) for an application; it has setters but no
 * getters, so code here can fill these values but never read them back.
 */
package com.jalrotro.xjx.ui.lend.bean;

public class BigLendApplyRequestParams {

    private String applyAmount;
    private String applyPeriod;
    private String applyBank;
    private String applyPhone;

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setApplyPeriod(String applyPeriod) {
        this.applyPeriod = applyPeriod;
    }

    public void setApplyBank(String applyBank) {
        this.applyBank = applyBank;
    }

    public void setApplyPhone(String applyPhone) {
        this.applyPhone = applyPhone;
    }

}
