/*
 * Groups a summary string, a date string and a list of record beans. Only getters exist, so
 * nothing shown here sets these values, and any of them may be null.
 */
package com.jalrotro.xjx.ui.my.bean;

import java.util.List;

public class TransactionBean {

    private String summary;
    private String date;
    private List<TransactionRecordListBean> records;

    public String getSummary() {
        return summary;
    }

    public String getDate() {
        return date;
    }

    public List<TransactionRecordListBean> getRecords() {
        return records;
    }
}
