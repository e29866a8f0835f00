/*
 * Defines the mall home view/presenter pair: the view shows a single MallTopBean and a list of
 * MallHomeOtherBean, and the presenter loads the top part and, by an int type, the other part.
 */
package com.jalrotro.xjx.ui.installment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.installment.bean.MallHomeOtherBean;
import com.jalrotro.xjx.ui.installment.bean.MallTopBean;

import java.util.List;

public interface MallContract {
    interface View extends BaseView{

        void showTopBean(MallTopBean mallTopBean);

        void showHomeOtherList(List<MallHomeOtherBean> mallHomeOtherBeans);

    }

    interface Presenter {
        void loadMallTop();

        void loadMallHomeOther(int type);
    }
}
