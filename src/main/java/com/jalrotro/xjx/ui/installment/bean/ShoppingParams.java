package com.jalrotro.xjx.ui.installment.bean;

/**
 * All three fields are primitives and read 0 until set.
 */
public class ShoppingParams {
    private int categoryId;
    private int sortType;
    /**
     * A primitive long, so 0 stands for unset.
     */
    private long productId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }
}
