/*
 * Mutable row of a plan with title, date and amount, all kept as plain text. No date parsing or
 * arithmetic happens here, so formatting is up to whoever fills the fields.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class BackPlanBean {
    private String title;
    private String date;
    private String amount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
