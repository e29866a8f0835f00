/*
 * Pairs the payment-selection view with its presenter, which loads pay ways for a product id,
 * calculates installments from CalcInstallmentParams and submits a payment from PayParams; besides
 * the BaseView calls, the view shows a SelectPayWayBean, a CalcInstallmentBean, a PayBean and
 * plain text messages.
 */
package com.jalrotro.xjx.ui.installment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.installment.bean.CalcInstallmentBean;
import com.jalrotro.xjx.ui.installment.bean.CalcInstallmentParams;
import com.jalrotro.xjx.ui.installment.bean.PayParams;
import com.jalrotro.xjx.ui.installment.bean.PayBean;
import com.jalrotro.xjx.ui.installment.bean.SelectPayWayBean;

public interface SelectPayWayContract {
    interface View extends BaseView {

        void showCalcResult(CalcInstallmentBean bean);

        void showPayWays(SelectPayWayBean selectPayWayBean);

        void showPayResult(PayBean bean);

        void showMessage(String msg);
    }

    interface Presenter {
        void loadPayWays(long productId);

        void submitPayment(PayParams payParams);

        void calculateInstallment(CalcInstallmentParams params);
    }
}
