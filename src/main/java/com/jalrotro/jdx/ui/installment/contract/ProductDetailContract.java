/*
 * Defines the view side of a product detail screen, which receives three separate results: the
 * product configuration, the product detail itself, and the outcome of an installment application.
 * The presenter interface declares no methods.
 */
package com.jalrotro.jdx.ui.installment.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.installment.bean.LoanApplyBean;
import com.jalrotro.jdx.ui.installment.bean.ProductConfigBean;
import com.jalrotro.jdx.ui.installment.bean.ProductDetailBean;

public interface ProductDetailContract {

    interface Presenter {
    }

    interface View extends BaseView {
        /**
         * 商品配置
         */
        void showProductConfig(ProductConfigBean bean);

        /**
         * 加载详情
         */
        void showProductDetail(ProductDetailBean bean);

        /**
         * 分期申请
         */
        void showLoanApply(LoanApplyBean bean);
    }
}
