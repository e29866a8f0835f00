/*
 * Shows the mall home page: a pull-to-refresh scroll view holding a RecyclerView whose header is
 * an image banner and whose rows come from two presenter responses, the top data and the
 * home-other list. loadData asks for both; showTopBean and showHomeOtherList each store their
 * result, set a loaded flag and call bindAdapter, which builds the list only once both flags are
 * set. A LoadingLayout covers the content until then and switches to an error or no-network state
 * from showError. Once the banner exists, its autoplay follows resume, pause and visibility
 * changes.
 */
package com.jalrotro.xjx.ui.installment.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.ui.installment.adapter.MultiDelegateAdapter;
import com.jalrotro.xjx.ui.installment.bean.MallBean;
import com.jalrotro.xjx.ui.installment.bean.MallHomeOtherBean;
import com.jalrotro.xjx.ui.installment.bean.MallTopBean;
import com.jalrotro.xjx.ui.installment.contract.MallContract;
import com.jalrotro.xjx.ui.installment.presenter.MallPresenter;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.StatusBarUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshScrollView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment<MallPresenter> implements MallContract.View {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    PullToRefreshScrollView mRefresh;
    @BindView(R.id.product_recycler_view)
    RecyclerView mProductRecyclerView;
    @BindView(R.id.statu_view)
    View statu_view;

    /**
     * Shared instance handed out by getInstance and cleared in onDestroyView.
     */
    private static MallFragment instance;

    /**
     * Rows for MultiDelegateAdapter; each MallBean carries an item type: 7, 3 and 4 for the top
     * sections, 6 and 5 for home-other entries.
     */
    private ArrayList<MallBean> listItems = new ArrayList<>();//针对商品

    /**
     * Working copy of the home-other response, emptied and refilled on every bindAdapter.
     */
    private List<MallHomeOtherBean> homeOtherList = new ArrayList<>();

    /**
     * Recreated on every bindAdapter and null until the first one, which is why the lifecycle
     * methods check banner for null.
     */
    private View bannerView;
    private XBanner banner;

    private MallTopBean topBean;
    private List<MallHomeOtherBean> homeOtherBeans;
    /**
     * Set by the two show callbacks; bindAdapter goes on only when both are true, whichever
     * response comes back first.
     */
    private boolean topLoaded, homeOtherLoaded;//load result
    private List<MallTopBean.BannerBean> bannerBeans;

    public static MallFragment getInstance() {
        if (StringUtil.isEmpty(instance)) {
            instance = new MallFragment();
        }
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
    public void initViews() {
        initStatusBar();
        loadData();
        initListeners();
    }

    public void loadData(){
        mPresenter.loadMallTop();
        // Both requests go out together, and bindAdapter joins their results through the loaded
        // flags whatever order they come back in.
        mPresenter.loadMallHomeOther(1);
    }

    private void initListeners() {
        // Keeps the loading overlay up until finishLoading or showError changes it; a
        // pull-to-refresh and a reload tap both simply rerun loadData.
        mLoadingLayout.setStatus(LoadingLayout.LOADING);//加载中
        mRefresh.setOnRefreshListener(base -> onRefresh(base));
        mLoadingLayout.setOnReloadListener(view -> onReload(view));
    }

    private void onRefresh(PullToRefreshBase base){
        loadData();
    }

    private void onReload(View view){
        loadData();
    }

    /**
     * 当Top、OtherList都加载成功了才开始绑定adapter
     */
    private void bindAdapter() {
        // The first of the two responses returns here; the second gets past this check and builds
        // the list.
        if(!isDataReady()){
            return;
        }

        // Both lists are emptied first so that a refresh rebuilds the rows instead of appending
        // duplicates.
        homeOtherList.clear();
        listItems.clear();
        finishLoading();

        // Order matters: handleTopBean sets bannerBeans and inserts its rows at index 0,
        // handleHomeOtherBeans then appends, and setupBanner reads bannerBeans afterwards.
        handleTopBean(topBean);
        handleHomeOtherBeans(homeOtherBeans);

        // Each bind creates a new header banner and a new adapter, replacing the previous banner
        // reference.
        bannerView = LayoutInflater.from(mContext).inflate(R.layout.layout_mall_list_banner, null);
        banner = (XBanner)bannerView.findViewById(R.id.mall_list_banner);
        mProductRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MultiDelegateAdapter goodsAdapter = new MultiDelegateAdapter(getActivity(), listItems);
        goodsAdapter.addHeaderView(bannerView);//添加头部
        goodsAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.layout_footer, null));//添加底部
        // With nested scrolling off, the RecyclerView scrolls together with the surrounding
        // pull-to-refresh scroll view.
        mProductRecyclerView.setNestedScrollingEnabled(false);
        mProductRecyclerView.setAdapter(goodsAdapter);
        setupBanner();
    }

    private boolean isDataReady(){
       return homeOtherLoaded && topLoaded;
    }

    /**
     * 配置Banner
     */
    private void setupBanner() {
        // With no banners, the banner view gets no data, no adapter and no click listener.
        if (!CollectionUtils.isEmpty(bannerBeans)) {
            banner.setData(bannerBeans, null);//第二个参数为提示文字资源集合
            banner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    MallTopBean.BannerBean bannerBean = (MallTopBean.BannerBean) model;
                    // The picture is loaded from getImageUrl; the click handler below opens
                    // getLinkUrl.
                    Tool.loadImage(mContext, bannerBean.getImageUrl(), (ImageView) view);
                }
            });
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                    // The position indexes bannerBeans as it stands at click time; a banner with
                    // an empty link does nothing when tapped.
                    if (!StringUtil.isEmpty(bannerBeans.get(position).getLinkUrl())) {
                        WebViewActivity.start(mContext, bannerBeans.get(position).getLinkUrl());
                    }
                }
            });
        }
    }

    private void  initStatusBar(){
        StatusBarUtil.setTransparentStatusBar(getActivity());
        if(StatusBarUtil.setStatusBarLightMode(getActivity()) != 0){
            StatusBarUtil.setStatusBarLightMode(getActivity());
            StatusBarUtil.setStatusViewHeight(statu_view, getActivity());
        }else{
            StatusBarUtil.setStatusViewHeight(statu_view, getActivity());
            statu_view.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_maintext_color));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // banner stays null until bindAdapter has run once.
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
        // Starts autoplay when the fragment becomes visible to the user and stops it when it is
        // hidden, on top of the resume and pause handling.
        if(isVisibleToUser){
            if (banner != null) {
                banner.startAutoPlay();
            }
        }else{
            if (banner != null) {
                banner.stopAutoPlay();
            }
        }
    }

    @Override
    public void showTopBean(MallTopBean bean) {
        // Stores the result and tries to bind; binding still waits for showHomeOtherList.
        topBean = bean;
        topLoaded = true;
        bindAdapter();
    }

    @Override
    public void showHomeOtherList(List<MallHomeOtherBean> list) {
        homeOtherBeans = list;
        homeOtherLoaded = true;
        bindAdapter();
    }

    /**
     * Each section that is present is inserted at index 0, so the last one inserted ends up first:
     * with all three present, the rows read quicklinks (7), spec ads (3), seckill (4), followed by
     * the home-other rows. Banners are not rows; they only fill bannerBeans.
     */
    private void handleTopBean(MallTopBean topBean){
        //轮播图
        bannerBeans = topBean.getBanners();
        //秒杀
        if(topBean.getSeckill() != null){
            MallBean mallBean = new MallBean();
            mallBean.setSeckill(topBean.getSeckill());
            mallBean.setItemType(4);
            listItems.add(0, mallBean);
        }
        //品牌街
        if(topBean.getSpecAds() != null){
            MallBean mallBean = new MallBean();
            mallBean.setSpecAds(topBean.getSpecAds());
            mallBean.setItemType(3);
            listItems.add(0, mallBean);
        }
        //声明
        if(topBean.getQuicklinks() != null){
            MallBean mallBean = new MallBean();
            mallBean.setQuicklinks(topBean.getQuicklinks());
            mallBean.setItemType(7);
            listItems.add(0, mallBean);
        }

    }

    private void handleHomeOtherBeans(List<MallHomeOtherBean> homeOtherBeans){
        try{
            homeOtherList.addAll(homeOtherBeans);
            if(!CollectionUtils.isEmpty(homeOtherList)){
                for(MallHomeOtherBean homeOther: homeOtherList){
                    // Only sort 1 (type 6) and sort 2 (type 5) become rows, in response order, and
                    // any other sort value is skipped; for example, sorts [2, 1, 3] give rows of
                    // type 5, then 6.
                    int sort = homeOther.getSort();
                    if(sort == 1){  //轮播下方大图
                        listItems.add(new MallBean(6, homeOther));
                    }else if(sort == 2){//轮播下方小图
                        listItems.add(new MallBean(5, homeOther));
                    }
                }
            }
        }catch(SecurityException e){
            e.printStackTrace();
            ToastUtil.showToast( "数据异常");
        }
    }

    /**
     * Called from bindAdapter and hideLoading; it ends a pull-to-refresh only when one is in
     * progress.
     */
    private void finishLoading(){
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);//加载成功
        if (mRefresh.isRefreshing()) {
            mRefresh.onRefreshComplete();
        }
    }

    @Override
    public void hideLoading() {
        finishLoading();
    }

    @Override
    public void showLoading(String msg) {
        mLoadingLayout.setStatus(LoadingLayout.LOADING);//加载中
    }

    @Override
    public void showError(String msg, String code) {
        ToastUtil.showToast(msg);
        // Only this exact message text selects the no-network state; any other message is shown as
        // the error text.
        if ("网络不可用".equals(msg)) {
            mLoadingLayout.setStatus(LoadingLayout.NO_NETWORK);//无网络
        } else {
            mLoadingLayout.setErrorText(msg)
                    .setStatus(LoadingLayout.ERROR);//加载失败
        }
        // Sets the reload listener again, to the same effect as the one from initListeners: a tap
        // reruns loadData.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }
}
