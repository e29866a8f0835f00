/*
 * One top-level category of the installment store, with the page number to request next for its
 * product list. pageNum starts at 1 on a new instance, and callers advance or reset it with
 * setPageNum.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.io.Serializable;

/**
 * 分期商城一级分类（标签）；pageNum 是该分类商品列表下一次要请求的页码，从 1 开始
 */
public class InstallmentTypeBean implements Serializable {

    private int id;
    private String name;
    private int pageNum = 1;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
