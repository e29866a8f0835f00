/*
 * Request holding one int type, fixed in the constructor.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class MallHomeOtherParams {
    private int type;

    public MallHomeOtherParams(int type) {
        this.type = type;
    }
}
