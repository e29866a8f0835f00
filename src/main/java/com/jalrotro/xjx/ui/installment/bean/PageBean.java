/*
 * A generic page holding a list of items and a hasMore flag. hasMore defaults to false and items
 * to null, so an empty page reads as having no more pages.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.util.List;

/**
 * 分页数据
 */
public class PageBean<T> {
    private boolean hasMore;
    private List<T> items;

    public boolean isHasMore() {
        return hasMore;
    }

    public List<T> getItems() {
        return items;
    }
}
