/*
 * Pairs the shopping view with its presenter: the presenter loads a page of items from
 * ShoppingParams and the list of installment types, and the view shows a PageBean of index items,
 * the type list, or an empty state.
 */
package com.jalrotro.xjx.ui.installment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.installment.bean.InstallmentMallIResponseBean;
import com.jalrotro.xjx.ui.installment.bean.InstallmentTypeBean;
import com.jalrotro.xjx.ui.installment.bean.PageBean;
import com.jalrotro.xjx.ui.installment.bean.ShoppingParams;

import java.util.List;

public interface ShoppingContract {
    interface View extends BaseView{

        void showItemPage(PageBean<InstallmentMallIResponseBean.IndexItemListBean> itemPage);

        void showTypes(List<InstallmentTypeBean> typeBeans);


        void showEmpty();

    }

    interface Presenter {
        void loadShoppingPage(ShoppingParams params);

        void loadInstallmentTypes();
    }
}
