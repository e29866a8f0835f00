/*
 * Offers a trial calculation from BigLendCalcParams and a submission from
 * BigLendApplyRequestParams, each answered by its own view callback. Errors use BaseView's error
 * display, and nothing here ties submit to an earlier calc.
 */
package com.jalrotro.xjx.ui.lend.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.lend.bean.BigLendApplyBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendApplyRequestParams;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcParams;

/**
 * 大额借款：试算与申请
 */
public interface BigLendApplyContract {

    interface View extends BaseView {
        void onCalcSuccess(BigLendCalcBean bean);

        void onApplySuccess(BigLendApplyBean bean);
    }

    interface Presenter {
        void calc(BigLendCalcParams params);

        void submit(BigLendApplyRequestParams params);
    }
}
