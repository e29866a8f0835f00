package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.MyBankCardBean;

/**
 * Pairs the bank-card view callback with a presenter interface that declares nothing.
 */
public interface MyBankCardContract {

    interface View extends BaseView{
        void showBankCard(MyBankCardBean myBankCardBean);
    }

    interface Presenter{

    }
}
