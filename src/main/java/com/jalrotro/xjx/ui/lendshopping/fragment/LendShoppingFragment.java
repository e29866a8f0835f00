/*
 * Shows a list of loan-product entries under a hosted BigLendFragment, inside a pull-to-refresh
 * scroll view. initPresenter attaches a WalletPresenter, and initViews wires the refresh listener,
 * adds the child fragment and asks the presenter for paged items. The items come back through
 * appendLendShoppingItems and are drawn as one LendShoppingItemView per entry, followed by a
 * footer. A pull refresh reloads both the list and the child fragment, and hideLoading ends the
 * refresh and marks the loading layout successful. getInstance hands out one shared fragment, and
 * onDestroy drops it.
 */
package com.jalrotro.xjx.ui.lendshopping.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.ui.wallet.bean.IndexNewBean;
import com.jalrotro.xjx.ui.wallet.bean.LendShoppingItemBean;
import com.jalrotro.xjx.ui.wallet.bean.QuickTabBean;
import com.jalrotro.xjx.ui.wallet.contract.WalletContract;
import com.jalrotro.xjx.ui.wallet.fragment.BigLendFragment;
import com.jalrotro.xjx.ui.wallet.presenter.WalletPresenter;
import com.jalrotro.xjx.ui.wallet.view.LendShoppingItemView;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class LendShoppingFragment extends BaseFragment implements WalletContract.View {

    /**
     * Shared instance returned by getInstance; onDestroy clears it only when the destroyed
     * fragment is this same object.
     */
    private static LendShoppingFragment instance;
    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;
    @BindView(R.id.status_view)
    View status_view;

    @BindView(R.id.refresh_view)
    PullToRefreshScrollView refresh_view;
    @BindView(R.id.list_layout)
    LinearLayout list_layout;

    private WalletPresenter presenter;
    private BigLendFragment lendFragment;
    /**
     * Copy of the last list given to renderItems; onRefresh empties it before asking for a reload.
     */
    private List<LendShoppingItemBean> items = new ArrayList<>();

    /**
     * Returns one shared instance, created on the first call. Later calls reuse it until it is
     * destroyed, so the items list and views persist between uses.
     */
    public static LendShoppingFragment getInstance() {
        if (instance == null) {
            instance = new LendShoppingFragment();
        }

        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check means destroying a fragment built some other way leaves the shared
        // instance in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lend_shopping;
    }

    @Override
    public void initPresenter() {
        // loadData in initViews calls this presenter, so initPresenter has to run before
        // initViews.
        presenter = new WalletPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        setStatusBarColor(status_view, R.color.colorPrimary);
        mTitleBar.setTitle(false, "贷款超市");
        // The child fragment is created before the first load, so a later onRefresh finds
        // lendFragment set; the null check there only covers a refresh that comes earlier.
        setupRefresh();
        addLendFragment();
        loadData();
    }

    private void loadData() {
        presenter.loadPagedLendShoppingItems();
    }

    private void onRefresh() {
        items.clear();
        loadData();
        if (lendFragment != null) {
            lendFragment.refreshData();
        }
    }

    private void setupRefresh() {
        refresh_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                LendShoppingFragment.this.onRefresh();
            }
        });
    }

    private void addLendFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        lendFragment = new BigLendFragment();
        ft.add(R.id.lend_fragment_container, lendFragment);
        // commit is asynchronous, so the child's views appear once the transaction runs, not when
        // this method returns.
        ft.commit();
    }

    /**
     * Traverse the item list
     * to add item view
     *
     * @param itemList All the display items
     */
    private void renderItems(List<LendShoppingItemBean> itemList) {
        // A null list leaves the current rows and items as they were; an empty list clears them
        // and leaves only the footer.
        if (itemList != null) {
            items.clear();
            items.addAll(itemList);
            // Clearing first keeps repeated responses from stacking up. The old footer goes too
            // and a new one is added after the rows, so three items give four children.
            if (list_layout.getChildCount() > 0) {
                list_layout.removeAllViews();
            }
            LendShoppingItemView itemView;
            for (LendShoppingItemBean item : itemList) {
                itemView = new LendShoppingItemView(mContext);
                itemView.bindData(item);
                list_layout.addView(itemView);
            }
            // The footer is inflated with no parent, so addView gives it the LinearLayout's
            // default layout params.
            View footer = LayoutInflater.from(mContext).inflate(R.layout.layout_footer, null);
            list_layout.addView(footer);
        }
    }

    @Override
    public void showQuickTabs(QuickTabBean quickTabBeans) {

    }

    @Override
    public void showIndex(IndexNewBean indexNewBean) {

    }

    /**
     * Left empty on purpose: rows are built only from appendLendShoppingItems, and that call
     * replaces what is shown rather than adding to it.
     */
    @Override
    public void showLendShoppingItems(List<LendShoppingItemBean> items) {

    }

    @Override
    public void appendLendShoppingItems(List<LendShoppingItemBean> items) {
        renderItems(items);
    }



    private void finishRefresh() {
        loading_layout.setStatus(LoadingLayout.SUCCESS);
        // onRefreshComplete is called only while a pull refresh is running, so finishing the
        // initial load leaves the idle indicator alone.
        if (refresh_view.isRefreshing()) {
            refresh_view.onRefreshComplete();
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {
        finishRefresh();
    }

    @Override
    public void showError(String message, String code) {
        loading_layout.setErrorText(message).setStatus(LoadingLayout.ERROR);

    }
}
