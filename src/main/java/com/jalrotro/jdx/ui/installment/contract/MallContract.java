/*
 * Defines what a mall home screen must render: a top banner bean and a list of further home items.
 * The presenter interface is empty, so no requests are declared here.
 */
package com.jalrotro.jdx.ui.installment.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.installment.bean.MallHomeOtherBean;
import com.jalrotro.jdx.ui.installment.bean.MallTopBean;

import java.util.List;

public interface MallContract {

    interface Presenter {
    }

    interface View extends BaseView {
        /**
         * 显示顶部
         */
        void showTopBanner(MallTopBean bean);

        /**
         * 显示列表
         */
        void showOtherList(List<MallHomeOtherBean> data);
    }
}
