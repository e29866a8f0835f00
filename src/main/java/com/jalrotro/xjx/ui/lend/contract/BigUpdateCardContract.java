/*
 * Lets the view set the escrow payout card through the presenter. On success submitApply is
 * called, and on failure onCardError gets a message.
 */
package com.jalrotro.xjx.ui.lend.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.lend.bean.BigUpdateCardParams;

/**
 * 指定托管放款卡; when it succeeds the application goes on (submitApply).
 */
public interface BigUpdateCardContract {

    interface View extends BaseView {
        void submitApply();

        void onCardError(String error);
    }

    interface Presenter {
        void updateCard(BigUpdateCardParams params);
    }
}
