/*
 * Loads the four wallet blocks independently: each method sends its own request and passes the
 * parsed reply to one view method. WalletSubscriber gives all of them the same error and finish
 * handling, so a failure in one block shows an error and leaves the other blocks alone.
 */
package com.jalrotro.xjx.ui.wallet.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.bean.EmptyParams;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.PageBean;
import com.jalrotro.xjx.ui.wallet.bean.IndexNewBean;
import com.jalrotro.xjx.ui.wallet.bean.LendShoppingItemBean;
import com.jalrotro.xjx.ui.wallet.bean.QuickTabBean;
import com.jalrotro.xjx.ui.wallet.contract.WalletContract;

import java.util.List;

/**
 * 钱包 / 贷款超市: index (banners, rolling log, notice), quick tabs, hot products and the full
 * product list. Every request ends with hideLoading, which stops the pull-to-refresh.
 */
public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {

    public void loadIndexData() {
        subscribe(HttpManager.getApi().indexNew(), new WalletSubscriber<IndexNewBean>() {
            @Override
            protected void onSuccess(IndexNewBean bean) {
                view.showIndex(bean);
            }
        });
    }

    public void loadQuickTabData() {
        subscribe(HttpManager.getApi().walletTabList(), new WalletSubscriber<QuickTabBean>() {
            @Override
            protected void onSuccess(QuickTabBean bean) {
                // Only this loader drops a null reply; the index and hot loaders pass null on to
                // the view, so those view methods must accept it.
                if (bean != null) {
                    view.showQuickTabs(bean);
                }
            }
        });
    }

    public void loadHotData() {
        subscribe(HttpManager.getApi().indexHot(new EmptyParams()), new WalletSubscriber<List<LendShoppingItemBean>>() {
            @Override
            protected void onSuccess(List<LendShoppingItemBean> items) {
                view.showLendShoppingItems(items);
            }
        });
    }

    public void loadPagedLendShoppingItems() {
        subscribe(HttpManager.getApi().lendShoppingList(new EmptyParams()), new WalletSubscriber<PageBean<LendShoppingItemBean>>() {
            @Override
            protected void onSuccess(PageBean<LendShoppingItemBean> page) {
                // A null page becomes a null item list rather than an error, so
                // appendLendShoppingItems must handle null.
                view.appendLendShoppingItems(page == null ? null : page.getItems());
            }
        });
    }

    /**
     * A non-static inner class, so it can reach the presenter's view. onRequestStart does nothing,
     * so these requests show no loading dialog and rely on the pull-to-refresh indicator.
     */
    private abstract class WalletSubscriber<T> extends HttpSubscriber<T> {
        @Override
        protected void onRequestStart() {
        }

        @Override
        protected void showMessage(String msg) {
            view.showError(msg, null);
        }

        @Override
        protected void onFinish() {
            view.hideLoading();
        }
    }
}
