/*
 * One small-loan record with title, time and status text, all strings shown as received;
 * TransactionRecordAdapter writes them straight into a row.
 */
package com.jalrotro.xjx.ui.my.bean;

import java.io.Serializable;

/**
 * One small-loan record (credit-loan/get-my-orders, records[]).
 */
public class TransactionRecordListBean implements Serializable {

    private String title;
    private String time;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
