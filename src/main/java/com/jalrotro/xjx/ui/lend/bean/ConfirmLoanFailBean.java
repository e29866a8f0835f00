/*
 * Empty holder with an empty nested DateBean; neither declares any fields.
 */
package com.jalrotro.xjx.ui.lend.bean;

public class ConfirmLoanFailBean {

    public static class DateBean {
    }
}
