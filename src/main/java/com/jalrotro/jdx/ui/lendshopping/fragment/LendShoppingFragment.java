/*
 * Shows a pull-to-refresh list of lending products from a WalletPresenter, with a BigLendFragment
 * child embedded in the same layout. initView wires the refresh listener, adds the child fragment
 * and sends the first list request. The presenter answers through the WalletContract.View
 * callbacks: showLendItems rebuilds the rows and stopLoading ends the loading and refresh state. A
 * pull refresh sends the list request again and also asks the child fragment to refresh. The
 * quick-tab, index and placeholder callbacks are accepted but do nothing here.
 */
package com.jalrotro.jdx.ui.lendshopping.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.ui.wallet.bean.IndexNewBean;
import com.jalrotro.jdx.ui.wallet.bean.LendShoppingItemBean;
import com.jalrotro.jdx.ui.wallet.bean.QuickTabBean;
import com.jalrotro.jdx.ui.wallet.contract.WalletContract;
import com.jalrotro.jdx.ui.wallet.fragment.BigLendFragment;
import com.jalrotro.jdx.ui.wallet.presenter.WalletPresenter;
import com.jalrotro.jdx.ui.wallet.view.LendShoppingItemView;
import com.jalrotro.jdx.widget.loading.LoadingLayout;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款超市：产品列表，满额贷款部分由BigLendFragment展示
 */
public class LendShoppingFragment extends BaseFragment implements WalletContract.View {
    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;
    @BindView(R.id.status_view)
    View status_view;
    @BindView(R.id.refresh_view)
    PullToRefreshScrollView refresh_view;
    @BindView(R.id.list_layout)
    LinearLayout list_layout;
    private WalletPresenter presenter;
    /**
     * Backing field for getInstance; once set, every caller shares this one fragment and its
     * fields, including lendItems.
     */
    private static LendShoppingFragment instance;
    private BigLendFragment bigLendFragment;
    /**
     * Copy of the items last shown; refreshData empties it and fillLendList replaces its contents.
     */
    private List<LendShoppingItemBean> lendItems = new ArrayList<>();

    /**
     * The first call creates the fragment and later calls return that same object.
     */
    public static LendShoppingFragment getInstance() {
        if (null == instance) {
            instance = new LendShoppingFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lend_shopping;
    }

    @Override
    public void initPresenter() {
        // The presenter must exist before initView runs, because loadData calls it directly.
        presenter = new WalletPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        //初始化状态栏和标题栏
        initStatusBar(status_view, R.color.colorPrimary);
        titleBar.setTitle(false, "贷款超市");
        initRefresh();
        // The child fragment is added before the first request, so a later pull refresh finds
        // bigLendFragment set and refreshes it too.
        initLendFragment();//满额贷款的fragment
        loadData();
    }

    //请求贷款超市的接口
    private void loadData() {
        //请求贷款列表
        presenter.getLendShoppingList();
    }

    //刷新数据
    private void refreshData() {
        // Only the data copy is emptied here; the old rows stay on screen until showLendItems
        // rebuilds them.
        lendItems.clear();
        loadData();
        // bigLendFragment is assigned only in initLendFragment; this check keeps a refresh from
        // failing if that has not run.
        if (null != bigLendFragment) {
            bigLendFragment.refresh();
        }
    }

    //初始化下拉刷新
    private void initRefresh() {
        refresh_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                refreshData();
            }
        });
    }

    //初始化满额贷款的fragment
    private void initLendFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        bigLendFragment = new BigLendFragment();
        transaction.add(R.id.lend_fragment_container, bigLendFragment);
        // commit() only schedules the add, so the child is attached on a later main-thread pass,
        // not before this method returns.
        transaction.commit();
    }

    //填充产品列表
    private void fillLendList(List<LendShoppingItemBean> bigLendItems) {
        // A null list leaves both the data and the views unchanged. An empty list clears the rows
        // and leaves only the footer. For example, 3 items give 3 item views plus the footer, so 4
        // children.
        if (null != bigLendItems) {
            lendItems.clear();
            lendItems.addAll(bigLendItems);
            // Removing the old rows and the old footer keeps repeated calls from stacking views.
            if (list_layout.getChildCount() > 0) {
                list_layout.removeAllViews();
            }
            for (int i = 0; i < bigLendItems.size(); i++) {
                LendShoppingItemBean bigLendItem = bigLendItems.get(i);
                LendShoppingItemView itemView = new LendShoppingItemView(context);
                itemView.bindData(bigLendItem);
                list_layout.addView(itemView);
            }
            LayoutInflater footInflater = LayoutInflater.from(context);
            // With a null parent, the layout params on the footer's XML root are not applied.
            View footView = footInflater.inflate(R.layout.layout_footer, null);
            list_layout.addView(footView);
        }
    }

    //完成刷新
    private void finishRefresh() {
        // The status is reset on every stopLoading, whether or not a pull refresh is active, so
        // the first load also leaves the loading view.
        loading_layout.setStatus(0);
        // onRefreshComplete is called only while a pull refresh is running.
        if (refresh_view.isRefreshing()) {
            refresh_view.onRefreshComplete();
        }
    }

    @Override
    public void showQuickTab(QuickTabBean data) {
    }

    @Override
    public void showIndexNew(IndexNewBean data) {
    }

    @Override
    public void showLendItemsPlaceholder(List<LendShoppingItemBean> datas) {
    }

    @Override
    public void showLendItems(List<LendShoppingItemBean> datas) {
        fillLendList(datas);
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
        finishRefresh();
    }

    @Override
    public void showErrorMsg(String msg, String errorCode) {
        // msg is shown inside the loading layout; errorCode is ignored.
        loading_layout.setErrorText(msg).setStatus(2);//出错
    }
}
