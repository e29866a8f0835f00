/*
 * Wallet home tab. It shows a rolling notice line, an image banner, a two-column grid of link tabs
 * and a list of hot items, with icons for customer service and messages. initViews tints the
 * status bar, sets up the click and pull-to-refresh listeners, then asks WalletPresenter for
 * index, quick-tab and hot-item data. The presenter answers through the WalletContract.View
 * callbacks, and each callback fills or hides its own section. hideLoading ends a pull-to-refresh
 * in progress. The last non-null index response is kept in indexData for the message icon, and the
 * rolling text runs only between onResume and onPause.
 */
package com.jalrotro.xjx.ui.wallet.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.bean.BannerBean;
import com.jalrotro.xjx.bean.TabBean;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.wallet.bean.IndexNewBean;
import com.jalrotro.xjx.ui.wallet.bean.LendShoppingItemBean;
import com.jalrotro.xjx.ui.wallet.bean.QuickTabBean;
import com.jalrotro.xjx.ui.wallet.contract.WalletContract;
import com.jalrotro.xjx.ui.wallet.presenter.WalletPresenter;
import com.jalrotro.xjx.ui.wallet.view.LendShoppingItemView;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.RollView;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshScrollView;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

/**
 * <p>
 * 钱包
 */

public class WalletFragment extends BaseFragment implements View.OnClickListener, WalletContract.View {


    @BindView(R.id.status_view)
    View status_view;
    @BindView(R.id.roll_view)
    RollView roll_view;
    @BindView(R.id.wallet_banner)
    XBanner wallet_banner;
    @BindView(R.id.quick_tab_recycler_view)
    RecyclerView quick_tab_recycler_view;
    @BindView(R.id.customer_icon)
    ImageView customer_icon;
    @BindView(R.id.msg_text)
    ImageView msg_text;
    @BindView(R.id.refresh_scrollview)
    PullToRefreshScrollView refresh_scrollview;
    @BindView(R.id.hot_layout)
    LinearLayout hot_layout;
    @BindView(R.id.roll_view_outer_layout)
    LinearLayout roll_view_outer_layout;
    /**
     * Created and attached in initPresenter. loadData dereferences it, so initPresenter has to run
     * before initViews.
     */
    private WalletPresenter presenter;
    /**
     * The last non-null response passed to showIndex. A null response leaves the earlier value in
     * place. It is read only by openMessagePage.
     */
    private IndexNewBean indexData;

    /**
     * Backs getInstance and is cleared in onDestroy.
     */
    private static WalletFragment instance;

    /**
     * One shared instance, as FragmentFactory keeps each tab's fragment (status Repay).
     */
    public static WalletFragment getInstance() {
        // After onDestroy has cleared the shared reference, the next call builds a fresh fragment
        // instead of returning a destroyed one.
        if (instance == null) {
            instance = new WalletFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void initPresenter() {
        presenter = new WalletPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rolling is tied to the fragment being in the foreground and is stopped again in onPause.
        roll_view.startRolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        roll_view.stopRolling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps a different WalletFragment instance from clearing the shared reference
        // when it is destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void initViews() {
        setStatusBarColor(status_view, R.color.grey_maintext_color);
        setClickListeners();
        setRefreshListener();
        // Called last, so the listeners and status view are ready before any presenter callback
        // updates the screen.
        loadData();
    }


    /**
     * Fires three separate requests. Each result is handled by its own callback (showIndex,
     * showQuickTabs, showLendShoppingItems), which fills its section without waiting on the
     * others.
     */
    private void loadData() {

        presenter.loadIndexData();
        presenter.loadQuickTabData();
        presenter.loadHotData();
    }

    /**
     * Pull-to-refresh repeats the full load. The refresh spinner is cleared through hideLoading
     * and stopRefresh.
     */
    private void reloadData() {
        loadData();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only customer_icon and msg_text are given this listener in setClickListeners, so any
        // other id falls to default and nothing happens.
        switch (v.getId()) {
            case R.id.customer_icon:
                // The target URL comes from App.getConfig().customerServiceUrl.
                WebViewActivity.start(mContext, App.getConfig().customerServiceUrl);
                break;
            case R.id.msg_text:
                openMessagePage();
                break;
            default:
                break;
        }
    }

    private void setClickListeners() {
        customer_icon.setOnClickListener(this);
        msg_text.setOnClickListener(this);
    }

    private void setRefreshListener() {
        refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                reloadData();
            }
        });
    }

    private void showRollContent(List<String> contents) {
        // The outer layout is made visible as well, because showIndex hides that container when it
        // receives a null response.
        roll_view_outer_layout.setVisibility(View.VISIBLE);
        roll_view.setVisibility(View.VISIBLE);
        roll_view.setContent(contents);
    }

    private void showBanner(final List<BannerBean> banners) {
        // Only a non-empty list touches the banner.
        if (!CollectionUtils.isEmpty(banners)) {
            wallet_banner.setVisibility(View.VISIBLE);
            wallet_banner.setData(banners, null);
            wallet_banner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // The model is an element of the list given to setData, so the cast to
                    // BannerBean holds.
                    BannerBean bannerBean = (BannerBean) model;
                    Tool.loadImage(mContext, bannerBean.getUrl(), (ImageView) view);
                }
            });
            wallet_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                    // The position indexes the same captured banners list. An entry whose return
                    // URL is empty is ignored on tap.
                    if (!StringUtil.isEmpty(banners.get(position).getReturnUrl())) {
                        WebViewActivity.start(mContext, banners.get(position).getReturnUrl());
                    }
                }
            });
        }
    }

    private void bindQuickTabs(final List<TabBean> banners) {

        if (!CollectionUtils.isEmpty(banners)) {
            quick_tab_recycler_view.setVisibility(View.VISIBLE);
            // Two columns with vertical scrolling turned off, so the grid lays out every row and
            // scrolls with the page. For example, 5 tabs take 3 rows.
            quick_tab_recycler_view.setLayoutManager(new GridLayoutManager(mContext, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The adapter is raw, so convert receives Object and casts it to TabBean before
            // building the row.
            quick_tab_recycler_view.setAdapter(new BaseQuickAdapter(R.layout.item_quick_tab, banners) {
                @Override
                protected void convert(BaseViewHolder helper, Object item) {
                    convertTab(helper, (TabBean) item);
                }

                protected void convertTab(BaseViewHolder helper, final TabBean tabBean) {
                    ImageView icon_img = helper.getView(R.id.icon_img);
                    Tool.loadImage(WalletFragment.this.mContext, tabBean.getImgUrl(), icon_img);
                    helper.setText(R.id.text, tabBean.getTitle());
                    // A new listener is set on every bind. A recycled row therefore opens the link
                    // of the tab it now shows, not the link of the tab it showed before.
                    helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            WebViewActivity.start(WalletFragment.this.mContext, tabBean.getLinkUrl());
                        }
                    });
                }
            });
        }
    }

    private void showHotItems(List<LendShoppingItemBean> hotData) {
        hot_layout.setVisibility(View.VISIBLE);
        // Old rows are removed first so that a refresh replaces the list instead of appending to
        // it. For example, 3 new items after 4 old ones leaves exactly 3 rows.
        if (hot_layout.getChildCount() > 0) {
            hot_layout.removeAllViews();
        }
        // Each item gets its own LendShoppingItemView, added in list order.
        for (LendShoppingItemBean item : hotData) {
            LendShoppingItemView view = new LendShoppingItemView(mContext);
            view.bindData(item);
            hot_layout.addView(view);
        }
    }

    private void openMessagePage() {
        // Tapping does nothing until showIndex has stored a response with a notice URL, for
        // example before the first index load returns.
        if (indexData == null || indexData.getNoticeIndex() == null || TextUtils.isEmpty(indexData.getNoticeIndex().getUrl())) {
            return;
        }
        String url = indexData.getNoticeIndex().getUrl();
        WebViewActivity.start(mContext, url);
    }


    private void stopRefresh() {

        // Only a refresh that is in progress is completed.
        if (refresh_scrollview.isRefreshing()) {
            refresh_scrollview.onRefreshComplete();
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showQuickTabs(QuickTabBean quickTabBean) {
        // An empty tab list hides the grid. A non-empty one rebuilds its layout manager and
        // adapter.
        if (!CollectionUtils.isEmpty(quickTabBean.getBanners())) {
            bindQuickTabs(quickTabBean.getBanners());
        } else {
            quick_tab_recycler_view.setVisibility(View.GONE);
        }
    }


    @Override
    public void showIndex(IndexNewBean response) {
        // A null response hides the rolling line and the banner, but indexData keeps whatever an
        // earlier call stored.
        if (response == null) {
            roll_view_outer_layout.setVisibility(View.GONE);
            wallet_banner.setVisibility(View.GONE);
        } else {
            indexData = response;
            showBanner(response.getIndexImages());
            showRollContent(response.getUserLoanLogList());
        }
    }

    @Override
    public void showLendShoppingItems(List<LendShoppingItemBean> hotData) {
        // A null or empty list hides the hot section. Otherwise showHotItems rebuilds it.
        if (!CollectionUtils.isEmpty(hotData)) {
            showHotItems(hotData);
        } else {
            hot_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendLendShoppingItems(List<LendShoppingItemBean> list) {
    }

    @Override
    public void showError(String errorMsg, String code) {

    }

    @Override
    public void hideLoading() {
        // The only part of the loading contract this view acts on is ending the pull-to-refresh.
        stopRefresh();
    }
}
