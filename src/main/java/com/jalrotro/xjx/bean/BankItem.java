/*
 * Has only getters, so its fields are filled reflectively when parsed; any absent field stays
 * null.
 */
package com.jalrotro.xjx.bean;

/**
 * A bank of the bank list: logo, name and a description shown when there is no name.
 */
public class BankItem {

    private String url;
    private String bank_name;
    private String bank_info;

    public String getUrl() {
        return url;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_info() {
        return bank_info;
    }
}
