/*
 * Exposes a list of page beans that hold no data; the list is null until set.
 */
package com.jalrotro.xjx.ui.my.bean;

import java.util.List;

public class TransactionLoanarkBean {

    private List<PageInfoBean> pages;

    public List<PageInfoBean> getPages() {
        return pages;
    }

}
