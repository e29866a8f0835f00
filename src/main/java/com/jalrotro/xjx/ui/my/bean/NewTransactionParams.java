/*
 * Immutable request body for one page of the loan-order list; there are no setters, so a new
 * instance is built for each page.
 */
package com.jalrotro.xjx.ui.my.bean;

/**
 * Request body of the loan-order list: order type and paging.
 */
public class NewTransactionParams {

    private int type;
    private int page;
    private int pageSize;

    public NewTransactionParams(int type, int page, int pageSize) {
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getType() {
        return type;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
