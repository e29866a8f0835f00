/*
 * Wraps the bank list in one field. getItem returns it as held, possibly null, so callers check it
 * as the success screen does.
 */
package com.jalrotro.xjx.ui.authentication.bean;

import com.jalrotro.xjx.bean.BankItem;

import java.util.List;

/**
 * 支持的银行列表：credit-card/bank-card-info
 */
public class GetBankListBean {

    private List<BankItem> item;

    public List<BankItem> getItem() {
        return item;
    }
}
