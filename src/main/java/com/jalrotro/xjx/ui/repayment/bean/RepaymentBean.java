/*
 * Reply wrapper whose data field holds the repayment items that RepaymentActivity lists.
 */
package com.jalrotro.xjx.ui.repayment.bean;

import java.util.List;

/**
 * The user's loans to repay (credit-loan/get-my-loan).
 */
public class RepaymentBean {

    private List<RepaymentItemBean> data;

    public List<RepaymentItemBean> getData() {
        return data;
    }
}
