/*
 * Holds one string; the no-argument constructor leaves it null, and the other constructor sets it.
 */
package com.jalrotro.xjx.ui.my.bean;

public class SignParams {

    private String value;

    public SignParams(){

    }

    public SignParams(String value){
        this.value = value;
    }
}
