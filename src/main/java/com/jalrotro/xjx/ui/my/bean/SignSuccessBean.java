/*
 * Exposes a single int day count that defaults to 0 when never set.
 */
package com.jalrotro.xjx.ui.my.bean;

public class SignSuccessBean {

    /**
     * days : 2
     */

    private int days;

    public int getDays() {
        return days;
    }
}
