/*
 * The outer class has no members. The nested ListRepaymentPlanBean holds one repayment, with a
 * long due date and a double amount.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class ProductMoney {

    public static class ListRepaymentPlanBean {
        private long dueDate;
        private double amount;

        public long getDueDate() {
            return dueDate;
        }

        public double getAmount() {
            return amount;
        }
    }

}
