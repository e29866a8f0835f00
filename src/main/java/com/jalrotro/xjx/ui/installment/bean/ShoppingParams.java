/*
 * Paging request for one category, holding a category id, a page size and a page number.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class ShoppingParams {
    private int categoryId;
    /**
     * pageSize is an int, while pageNum is a long.
     */
    private int pageSize;
    /**
     * Both default to 0, and no setter checks their range, so callers must set valid positive
     * values themselves.
     */
    private long pageNum;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getPageNum() {
        return pageNum;
    }

    public void setPageNum(long pageNum) {
        this.pageNum = pageNum;
    }
}
