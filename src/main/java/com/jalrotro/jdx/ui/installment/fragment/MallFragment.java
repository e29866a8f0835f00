/*
 * Shows the mall home screen by requesting two data sets from the presenter, top data (banners,
 * seckill, special ads, quick links) and a list of other home entries, then building one list of
 * typed items for a multi-type RecyclerView with a banner header and a footer. Each presenter
 * callback stores its data, sets its flag and calls renderContent, which draws only once both
 * flags are true. The flags stay true after that, so each later callback rebuilds the whole list
 * on its own. Pull-to-refresh and the reload button both call loadData to request both sets again.
 * Banner autoplay follows resume, pause and the visibility hint.
 */
package com.jalrotro.jdx.ui.installment.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.ui.installment.adapter.MultiDelegateAdapter;
import com.jalrotro.jdx.ui.installment.bean.MallBean;
import com.jalrotro.jdx.ui.installment.bean.MallHomeOtherBean;
import com.jalrotro.jdx.ui.installment.bean.MallTopBean;
import com.jalrotro.jdx.ui.installment.contract.MallContract;
import com.jalrotro.jdx.ui.installment.presenter.MallPresenter;
import com.jalrotro.jdx.ui.main.WebViewActivity;
import com.jalrotro.jdx.util.CollectionUtils;
import com.jalrotro.jdx.util.StatusBarUtil;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.widget.loading.LoadingLayout;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshScrollView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment<MallPresenter> implements MallContract.View {
    /**
     * Flat list handed to MultiDelegateAdapter; cleared and refilled on every render.
     */
    private ArrayList<MallBean> items = new ArrayList<>();
    private XBanner banner;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    PullToRefreshScrollView mRefresh;
    @BindView(R.id.product_recycler_view)
    RecyclerView mProductRecyclerView;

    /**
     * Set from the top data in addTopItems; setupBanner and the banner click listener both read it
     * by position.
     */
    private List<MallTopBean.BannerBean> banners;
    private List<MallHomeOtherBean> homeOtherList = new ArrayList<>();
    private boolean topLoaded;
    private boolean otherLoaded;
    private MallTopBean topBean;
    private List<MallHomeOtherBean> otherBeans;
    /**
     * Shared instance returned by getInstance; onDestroyView clears it so the next call builds a
     * new fragment.
     */
    private static MallFragment instance;
    private View bannerHeaderView;
    @BindView(R.id.statu_view)
    View statu_view;

    public static MallFragment getInstance() {
        // A new fragment is created whenever StringUtil.isEmpty reports the cached instance as
        // empty.
        if (StringUtil.isEmpty(instance)) instance = new MallFragment();
        return instance;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_mall;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // loadData issues both requests before initListeners sets the loading status and attaches
        // the refresh and reload listeners.
        initStatusBar();
        loadData();
        initListeners();
    }

    public void loadData() {

        // The two requests are independent; showTopBanner and showOtherList answer them, and
        // nothing is drawn until both have replied.
        mPresenter.loadBanner();
        mPresenter.loadHomeOther(1);
    }

    private void initListeners() {
        // Status 4 is the same status that showLoading sets.
        mLoadingLayout.setStatus(4);
        mRefresh.setOnRefreshListener(this::onPullRefresh);
        mLoadingLayout.setOnReloadListener(this::onReloadClick);
    }

    private void onPullRefresh(PullToRefreshBase pullToRefreshBase) {

        loadData();
    }

    private void onReloadClick(View v) {

        loadData();
    }

    private void renderContent() {
        if (isDataReady()) {
            // Both lists are emptied first so a repeat render does not pile the new entries on top
            // of the old ones; homeOtherList is refilled from otherBeans in addOtherItems.
            homeOtherList.clear();
            items.clear();

            finishLoading();
            // addTopItems inserts at index 0 and addOtherItems appends, so the top items always
            // come before the other entries.
            addTopItems(topBean);
            addOtherItems(otherBeans);
            // The header is inflated again on each render, so the banner field always points at
            // the XBanner in the current header.
            bannerHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.layout_mall_list_banner, null);
            banner = (XBanner) bannerHeaderView.findViewById(R.id.mall_list_banner);
            mProductRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            MultiDelegateAdapter adapter = new MultiDelegateAdapter(getActivity(), items);
            adapter.addHeaderView(bannerHeaderView);
            adapter.addFooterView(LayoutInflater.from(mActivity).inflate(R.layout.layout_footer, null));
            mProductRecyclerView.setNestedScrollingEnabled(false);
            mProductRecyclerView.setAdapter(adapter);
            // Runs after addTopItems so that banners already holds the current top data.
            setupBanner();
        }
    }

    private boolean isDataReady() {
        return otherLoaded && topLoaded;

    }

    private void setupBanner() {
        // With no banners, the header's XBanner is given no data and no listeners.
        if (!CollectionUtils.isEmpty(banners)) {
            banner.setData(banners, null);
            banner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    MallTopBean.BannerBean bean = (MallTopBean.BannerBean) model;
                    Tool.loadImage(mActivity, bean.getImgUrl(), (ImageView) view);
                }
            });
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {

                    // The position indexes banners, the same list passed to setData; entries with
                    // an empty URL do nothing on click.
                    if (!StringUtil.isEmpty(banners.get(position).getUrl())) {
                        WebViewActivity.openWebView(mActivity, banners.get(position).getUrl());
                    }
                }
            });

        }
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucent(getActivity());
        // Both branches pad the status view; only when the reported status bar height is 0 is its
        // background also coloured.
        if (StatusBarUtil.getStatusBarHeight(getActivity()) != 0) {
            StatusBarUtil.getStatusBarHeight(getActivity());
            StatusBarUtil.setStatusBarPadding(statu_view, getActivity());
        } else {
            StatusBarUtil.setStatusBarPadding(statu_view, getActivity());
            //不支持的改变颜色
            statu_view.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_maintext_color));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner stays null until the first render, so these lifecycle hooks do nothing before
        // content has arrived.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Autoplay runs only while the fragment is visible to the user, mirroring onResume and
        // onPause.
        if (isVisibleToUser) {
            if (banner != null) {
                banner.startAutoPlay();
            }
        } else {
            if (banner != null) {
                banner.stopAutoPlay();
            }
        }
    }

    @Override
    public void showTopBanner(MallTopBean bean) {
        topBean = bean;
        topLoaded = true;
        renderContent();
    }

    @Override
    public void showOtherList(List<MallHomeOtherBean> beans) {
        otherBeans = beans;
        otherLoaded = true;
        renderContent();
    }

    /**
     * Each entry is inserted at index 0, so when all three are present the final order is quick
     * links (type 7), special ads (type 3), then seckill (type 4).
     */
    private void addTopItems(MallTopBean bean) {
        // Stores the banner list here for setupBanner, which runs later in renderContent.
        banners = bean.getBanner();
        if (bean.getSeckill() != null) {
            MallBean seckillItem = new MallBean();
            seckillItem.setSeckill(bean.getSeckill());
            seckillItem.setItemType(4);
            items.add(0, seckillItem);
        }
        if (bean.getSpecAds() != null) {
            MallBean specAdsItem = new MallBean();
            specAdsItem.setSpecAds(bean.getSpecAds());
            specAdsItem.setItemType(3);
            items.add(0, specAdsItem);
        }
        if (bean.getQuicklink() != null) {
            MallBean quickLinkItem = new MallBean();
            quickLinkItem.setQuicklink(bean.getQuicklink());
            quickLinkItem.setItemType(7);
            items.add(0, quickLinkItem);

        }
    }

    /**
     * Entries with model 1 become type 6 items and those with model 2 become type 5 items; any
     * other model is skipped. Only SecurityException is caught.
     */
    private void addOtherItems(List<MallHomeOtherBean> list) {
        try {
            homeOtherList.addAll(list);
            if (!CollectionUtils.isEmpty(homeOtherList)) {
                for (MallHomeOtherBean bean : homeOtherList) {
                    int model = bean.getModel();
                    if (model == 1) {
                        items.add(new MallBean(6, bean));
                    } else if (model == 2) {
                        items.add(new MallBean(5, bean));
                    }

                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            ToastUtil.showToast("数据异常");
        }

    }

    /**
     * Status 0 shows the content; the pull-to-refresh is completed only when it is actually
     * refreshing.
     */
    private void finishLoading() {
        mLoadingLayout.setStatus(0);
        if (mRefresh.isRefreshing()) {
            mRefresh.onRefreshComplete();
        }
    }

    @Override
    public void stopLoading() {
        finishLoading();
    }

    @Override
    public void showLoading(String title) {
        mLoadingLayout.setStatus(4);
    }

    @Override
    public void showErrorMsg(String errorCode, String msg) {
        // The toast shows errorCode rather than msg.
        ToastUtil.showToast(errorCode);
        // One specific error string selects status 3; any other code is shown as the error message
        // with status 2.
        if ("网络不可用".equals(errorCode)) {
            mLoadingLayout.setStatus(3);

        } else {
            mLoadingLayout.setErrorMsg(errorCode).setStatus(2);
        }


        // Replaces the reload listener that initListeners set with one that calls loadData
        // directly.
        mLoadingLayout.setOnReloadListener(v -> loadData());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }
}
