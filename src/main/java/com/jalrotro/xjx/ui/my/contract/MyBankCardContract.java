package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.MyBankParams;
import com.jalrotro.xjx.ui.my.bean.MyBankCardBean;

/**
 * Pairs the bank-card view callback with the presenter request.
 */
public interface MyBankCardContract {

    interface View extends BaseView{
        void showBankCard(MyBankCardBean myBankCardBean);
    }

    interface Presenter {
        void loadBankCards(MyBankParams params);
    }
}
