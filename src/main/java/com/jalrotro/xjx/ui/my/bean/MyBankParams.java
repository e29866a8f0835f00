/*
 * Carries one string fixed at construction; with no setter, value can only be read afterwards.
 */
package com.jalrotro.xjx.ui.my.bean;

public class MyBankParams {

    private String value;

    public MyBankParams(String value){
        this.value = value;
    }


    public String getValue() {
        return value;
    }
}
