/*
 * Contract between the wallet screen and its presenter. The view receives the home index data, the
 * quick tabs and the marketplace list, and it can either replace that list or add items to it. The
 * presenter side declares no methods.
 */
package com.jalrotro.xjx.ui.wallet.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.wallet.bean.IndexNewBean;
import com.jalrotro.xjx.ui.wallet.bean.LendShoppingItemBean;
import com.jalrotro.xjx.ui.wallet.bean.QuickTabBean;

import java.util.List;

public interface WalletContract {

    interface View extends BaseView {
        void showIndex(IndexNewBean indexBean);

        void showQuickTabs(QuickTabBean bean);

        void showLendShoppingItems(List<LendShoppingItemBean> items);

        void appendLendShoppingItems(List<LendShoppingItemBean> items);

    }

    interface Presenter {

    }
}
