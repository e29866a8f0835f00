/*
 * Defines the view callbacks of a payment-method screen: the available pay ways, an installment
 * calculation, a payment result and a plain text message. No presenter methods are declared.
 */
package com.jalrotro.jdx.ui.installment.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.installment.bean.CalcInstallmentBean;
import com.jalrotro.jdx.ui.installment.bean.PayBean;
import com.jalrotro.jdx.ui.installment.bean.SelectPayWayBean;

public interface SelectPayWayContract {

    interface Presenter {
    }

    interface View extends BaseView {
        void showPayResult(PayBean payBean);

        void showPayWays(SelectPayWayBean payWayBean);

        void showMessage(String s);

        void showInstallmentCalc(CalcInstallmentBean calcInstallmentBean);
    }
}
