/*
 * Pairs a product detail view with its presenter: the presenter loads the detail and the
 * specification by product id and submits a loan application from ProductApplyParams, while the
 * view shows a ProductDetailBean, a ProductConfigBean and a LoanApplyBean.
 */
package com.jalrotro.xjx.ui.installment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.installment.bean.LoanApplyBean;
import com.jalrotro.xjx.ui.installment.bean.ProductApplyParams;
import com.jalrotro.xjx.ui.installment.bean.ProductConfigBean;
import com.jalrotro.xjx.ui.installment.bean.ProductDetailBean;

public interface ProductDetailContract {
    interface View extends BaseView {

        void showProductDetail(ProductDetailBean productDetailBean);

        void showLoanApply(LoanApplyBean bean);

        void showProductConfig(ProductConfigBean bean);
    }

    interface Presenter {
        void loadProductDetail(long id);

        void loadProductSpecification(long id);

        void applyProductLoan(ProductApplyParams params);
    }
}
