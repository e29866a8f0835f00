/*
 * Reports sign-in state: isSigned is true only when status equals exactly 1, so 0 or 2 both yield
 * false.
 */
package com.jalrotro.xjx.ui.my.bean;

public class SignBean {

    /**
     * status : 1
     * text : 连签2天
     */

    private int status;
    private String text;

    public boolean isSigned(){
        return 1 == status;
    }

    public String getText() {
        return text;
    }
}
