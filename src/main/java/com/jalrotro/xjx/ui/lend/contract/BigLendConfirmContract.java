/*
 * Lets the large-loan confirm screen pass its params to a presenter. It gets back either the
 * confirmed result bean or a failure message as plain text.
 */
package com.jalrotro.xjx.ui.lend.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.bean.BigLendConfirmParams;
import com.jalrotro.xjx.ui.lend.bean.BigLendConfirmBean;

/**
 * 大额借款确认 (with the trade password)
 */
public interface BigLendConfirmContract {

    interface View extends BaseView {
        void onBigLendConfirmed(BigLendConfirmBean result);

        void onBigLendFailed(String errorMsg);
    }

    interface Presenter {
        void confirmBigLend(BigLendConfirmParams params);
    }
}
