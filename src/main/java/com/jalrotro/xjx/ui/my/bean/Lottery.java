/*
 * Wraps a list of items whose nested types declare no members of their own.
 */
package com.jalrotro.xjx.ui.my.bean;

import java.util.List;

public class Lottery {

    private List<ItemBean> items;

    public List<ItemBean> getItems() {
        return items;
    }

    public static class ItemBean {

        public static class AddTimeBean {
        }
    }
}
