/*
 * Holds one page of loan orders; each ListBean is Serializable, so a single order can be put into
 * an Intent or a Bundle.
 */
package com.jalrotro.xjx.ui.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's loan orders (cashman-web/service/loan/user/loan-orders).
 */
public class NewTransactionBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private long id;
        private int userId;
        private String orderAmount;
        private long createdTime;
        private String statusText;
        private String status;
        private boolean isOverdue;
        /**
         * "2" a loan, "3" a mall installment order.
         */
        private String productCategory;
        private int kindId;

        public long getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The accessor name isIsOverdue comes from the field name isOverdue, so renaming either
         * one changes what callers and name-based readers see.
         */
        public boolean isIsOverdue() {
            return isOverdue;
        }

        /**
         * Kept as text, so callers compare it with "2" or "3" using equals, and any other value is
         * neither a loan nor a mall order.
         */
        public String getProductCategory() {
            return productCategory;
        }

        public int getKindId() {
            return kindId;
        }
    }
}
