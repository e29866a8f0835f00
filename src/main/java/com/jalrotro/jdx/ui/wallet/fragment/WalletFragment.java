/*
 * Shows the wallet home screen: a two-column grid of quick tabs, a banner carousel, a rolling text
 * strip and a list of hot items. WalletPresenter does the loading. loadData fires three requests,
 * and the presenter answers through showQuickTabs, showIndex and showHotItems, each of which fills
 * or hides its section. Pull-to-refresh reruns the same three loads, and stopLoading ends the
 * refresh spinner. The index data is also kept in indexBean so the message icon can later open its
 * notice page. initPresenter has to create the presenter before initView calls loadData.
 */
package com.jalrotro.jdx.ui.wallet.fragment;

import android.content.Context;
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
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.bean.BannerBean;
import com.jalrotro.jdx.bean.TabBean;
import com.jalrotro.jdx.ui.main.WebViewActivity;
import com.jalrotro.jdx.ui.wallet.bean.IndexNewBean;
import com.jalrotro.jdx.ui.wallet.bean.LendShoppingItemBean;
import com.jalrotro.jdx.ui.wallet.bean.QuickTabBean;
import com.jalrotro.jdx.ui.wallet.contract.WalletContract;
import com.jalrotro.jdx.ui.wallet.presenter.WalletPresenter;
import com.jalrotro.jdx.ui.wallet.view.LendShoppingItemView;
import com.jalrotro.jdx.util.CollectionUtils;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.widget.RollView;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshScrollView;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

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
     * Created and attached to this fragment in initPresenter. Its results come back through the
     * WalletContract.View methods at the end of the class.
     */
    private WalletPresenter presenter;
    /**
     * Last non-null index data passed to showIndex, read by openNotice. It stays null until the
     * first non-null result, and a later null result keeps the old value.
     */
    private IndexNewBean indexBean;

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
        // The rolling text starts here and stops in onPause, so it animates only while the
        // fragment is resumed.
        roll_view.startRoll();
    }

    @Override
    public void onPause() {
        super.onPause();
        roll_view.stopRoll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        setStatusViewColor(status_view, R.color.grey_maintext_color);
        setClickListeners();
        setRefreshListener();

        // Runs once when the view is set up. Later reloads come only from pull-to-refresh.
        loadData();
    }

    /**
     * Each of the three requests has its own show callback, and no callback reads another's data,
     * so their order here does not matter.
     */
    private void loadData() {
        presenter.loadWalletTabs();
        presenter.loadIndexNew();
        presenter.loadIndexHot();
    }

    /**
     * Reuses the initial loads. The pull gesture ends only when stopLoading calls finishRefresh.
     */
    private void refreshData() {
        loadData();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO analytics agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.customer_icon:
                // The customer service page address comes from the app-wide config, not from the
                // loaded index data.
                WebViewActivity.openWebView(context, App.getConfig().customerServiceUrl);
                break;
            case R.id.msg_text:
                openNotice();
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
                refreshData();
            }
        });
    }

    /**
     * Makes the outer layout visible again in case an earlier null index hid it.
     */
    private void setRollContent(List<String> rollContent) {
        roll_view_outer_layout.setVisibility(View.VISIBLE);
        roll_view.setVisibility(View.VISIBLE);
        roll_view.setContent(rollContent);
    }

    private void setBanners(final List<BannerBean> banners) {
        // A null or empty list returns before touching the banner, so its visibility and data stay
        // as they were.
        if (CollectionUtils.isEmpty(banners))return;
        wallet_banner.setVisibility(View.VISIBLE);
        wallet_banner.setData(banners,null);
        wallet_banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each model is one element of banners, so the cast holds. The page view is
                // assumed to be an ImageView.
                BannerBean bannerBean = (BannerBean) model;
                Tool.loadImage(WalletFragment.this.context, bannerBean.getImageUrl(), (ImageView) view);
            }
        });
        wallet_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // Looks the item up by position in the captured list. A banner with an empty url
                // ignores the click.
                if (!StringUtil.isEmpty(banners.get(position).getUrl())) {
                    WebViewActivity.openWebView(WalletFragment.this.context, banners.get(position).getUrl());
                }
            }
        });
    }

    private void setQuickTabs(final List<TabBean> tabBeanList) {
        if (CollectionUtils.isEmpty(tabBeanList))return;
        quick_tab_recycler_view.setVisibility(View.VISIBLE);
        // Two columns, so 5 tabs fill 3 rows with a single cell in the last row. Vertical
        // scrolling is turned off so the outer pull-to-refresh scroll view does all the scrolling.
        quick_tab_recycler_view.setLayoutManager(new GridLayoutManager(context,2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each call builds a new layout manager and adapter, replacing any from an earlier load.
        quick_tab_recycler_view.setAdapter(new BaseQuickAdapter<TabBean,BaseViewHolder>(R.layout.item_quick_tab,tabBeanList){
            @Override
            protected void convert(BaseViewHolder helper, TabBean item) {
                convertTab(helper,item);
            }


            protected void convertTab(BaseViewHolder helper, final TabBean tabBean) {
                ImageView img = helper.getView(R.id.icon_img);
                Tool.loadImage((Context) WalletFragment.this.context,tabBean.getImageUrl(),img);
                helper.setText(R.id.text,tabBean.getText());
                // Listens on the item's root view, so a tap anywhere on the cell opens the tab's
                // url.
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        WebViewActivity.openWebView(WalletFragment.this.context, tabBean.getUrl());
                    }
                });
            }
        });
    }

    private void setHotItems(List<LendShoppingItemBean> items) {
        hot_layout.setVisibility(View.VISIBLE);
        // Clears earlier rows so a refresh replaces the list instead of appending to it. For
        // example, 4 old rows and 3 new items leave 3 rows.
        if (hot_layout.getChildCount() > 0) {
            hot_layout.removeAllViews();
        }
        LendShoppingItemView itemView;
        for (LendShoppingItemBean item : items) {
            // One new LendShoppingItemView per item, added in list order.
            itemView = new LendShoppingItemView(context);
            itemView.bindData(item);
            hot_layout.addView(itemView);
        }
    }

    private void openNotice() {
        // Does nothing until showIndex has supplied data with a non-empty notice url.
        if (indexBean != null && indexBean.getNoticeIndex() != null
                && !TextUtils.isEmpty(indexBean.getNoticeIndex().getNoticeUrl())) {
            WebViewActivity.openWebView(context, indexBean.getNoticeIndex().getNoticeUrl());
        }
    }

    private void finishRefresh() {
        // Only an active pull needs completing, so a stopLoading after the first load has no
        // effect here.
        if (refresh_scrollview.isRefreshing()) {
            refresh_scrollview.onRefreshComplete();
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {
        finishRefresh();
    }

    @Override
    public void showErrorMsg(String msg, String errorCode) {

    }

    @Override
    public void showQuickTabs(QuickTabBean data) {
        // data itself must not be null, since getTabBeanList is called on it before any check.
        if(!CollectionUtils.isEmpty(data.getTabBeanList())){
            setQuickTabs(data.getTabBeanList());
        }else{
            quick_tab_recycler_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIndex(IndexNewBean data) {
        // A null result hides the roll and banner sections but keeps the previous indexBean for
        // openNotice.
        if(data == null){
            roll_view_outer_layout.setVisibility(View.GONE);
            wallet_banner.setVisibility(View.GONE);
        }else{
            indexBean = data;
            setBanners(data.getBannerList());
            setRollContent(data.getLendLogList());
        }
    }

    @Override
    public void showHotItems(List<LendShoppingItemBean> data) {
        // A null or empty list hides the section. Otherwise setHotItems rebuilds it.
        if(!CollectionUtils.isEmpty(data)){
            setHotItems(data);
        }else{
            hot_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMoreItems(List<LendShoppingItemBean> data) {

    }
}
