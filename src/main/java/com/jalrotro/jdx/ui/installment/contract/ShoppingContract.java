/*
 * Defines how a shopping screen is fed: a list of installment types, one page of index items, and
 * a signal that a refresh has finished. The presenter interface declares nothing.
 */
package com.jalrotro.jdx.ui.installment.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.installment.bean.InstallmentMallIResponseBean;
import com.jalrotro.jdx.ui.installment.bean.InstallmentTypeBean;
import com.jalrotro.jdx.ui.installment.bean.PageBean;

import java.util.List;

public interface ShoppingContract {

    interface Presenter {
    }

    interface View extends BaseView {

        void showTypes(List<InstallmentTypeBean> data);

        void onRefreshDone();

        void showItemPage(PageBean<InstallmentMallIResponseBean.IndexItemListBean> data);
    }
}
