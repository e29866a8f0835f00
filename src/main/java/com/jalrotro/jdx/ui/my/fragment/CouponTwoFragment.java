/*
 * Shows a paged coupon list for status "1" in a RecyclerView inside a SwipeToLoadLayout, with an
 * empty-state panel. initView sets up listeners and a CouponTwoAdapter; initData attaches to
 * CouponPresenter and requests page 1. The presenter's showCoupons callback uses isRefresh to pick
 * between replacing and appending rows. onRefresh and onLoadMore update pageNum and isRefresh
 * before every request, so both fields reflect the request most recently sent. Tapping tv_cantUse
 * finishes the host activity with a result.
 */
package com.jalrotro.jdx.ui.my.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.ui.main.MainActivity;
import com.jalrotro.jdx.ui.my.adapter.CouponTwoAdapter;
import com.jalrotro.jdx.ui.my.bean.CouponBean;
import com.jalrotro.jdx.ui.my.bean.CouponNewBean;
import com.jalrotro.jdx.ui.my.contract.CouponContract;
import com.jalrotro.jdx.ui.my.presenter.CouponPresenter;
import com.jalrotro.jdx.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.jdx.widget.refresh.base.OnRefreshListener;
import com.jalrotro.jdx.widget.refresh.base.SwipeToLoadLayout;

import java.util.List;

public class CouponTwoFragment extends BaseFragment<CouponPresenter> implements CouponContract.View, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_cantUse)
    TextView mTvCantUse;
    @BindView(R.id.swipe_target)
    RecyclerView mRefreshList;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;

    /**
     * One-based page, sent as a string; after three load-mores it is 4. Reset to 1 by onRefresh.
     */
    private int pageNum = 1;
    /**
     * Decides in showCoupons whether existing rows are cleared first; true initially so page 1
     * replaces.
     */
    private boolean isRefresh = true;
    /**
     * Created in initRefreshList and needed by every showCoupons call.
     */
    private CouponTwoAdapter adapter;
    /**
     * Most recent non-null list, possibly empty; its presence unlocks onLoadMore paging.
     */
    private List<CouponBean.ItemBean> coupons;

    @Override
    public int getLayoutId() {
        // Shared with the other coupon fragments, so the bound ids match.
        return R.layout.fragment_coupon;
    }

    @Override
    public void initData() {
        // Attach first so the presenter can deliver the result it is about to fetch.
        mPresenter.attachView(this);
        // Status "1" distinguishes this request from the sibling fragments'; pageNum + "" yields
        // "1".
        mPresenter.loadCoupons("1", pageNum + "");
    }

    @Override
    public void initView() {
        initRefreshList();
    }

    private void initRefreshList() {
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);
        mRefreshList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponTwoAdapter();
        mRefreshList.setAdapter(adapter);
    }

    @OnClick(R.id.tv_cantUse)
    public void onClick() {
        // Sets result code 1024 with an Intent naming MainActivity on the host, then finishes it.
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.setResult(1024, intent);
        mActivity.finish();
    }

    @Override
    public void onRefresh() {
        // Example: with pages 1 and 2 shown, a pull sends "1" and the following showCoupons clears
        // before adding.
        pageNum = 1;
        isRefresh = true;
        mPresenter.loadCoupons("1", pageNum + "");
    }

    @Override
    public void onLoadMore() {
        // Further pages are requested only after a non-null list has come back; otherwise loading
        // is cancelled.
        if (coupons != null) {
            pageNum++;
            isRefresh = false;
            mPresenter.loadCoupons("1", pageNum + "");
            // Ends the indicator as soon as the request goes out, before any data returns.
            finishRefresh(mRefreshLoadLayout);
        } else {
            mRefreshLoadLayout.setLoadingMore(false);
            mRefreshLoadLayout.setLoadingMore(false);
            finishRefresh(mRefreshLoadLayout);
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {
        // Passes the swipe layout to the base class's finishRefresh.
        finishRefresh(mRefreshLoadLayout);
    }

    /**
     * code and msg are both ignored.
     */
    @Override
    public void showErrorMsg(String code, String msg) {

    }

    @Override
    public void showCoupons(List<CouponBean.ItemBean> coupons) {

        if (coupons != null) {//若有数据显示
            //初始化数据
            if (isRefresh) {
                //清除数据，为刷新数据做准备
                adapter.clear();
                //此处判断刷新
                finishRefresh(mRefreshLoadLayout);
                if (coupons == null || coupons.size() == 0) {
                    // Panel and message shown only if the adapter is empty.
                    if (adapter.getCount() == 0) {
                        mLlNodata.setVisibility(View.VISIBLE);
                        mTvCoupon.setText("暂无已使用的优惠券哦~~");
                    }
                } else {
                    // Hides a panel still visible from an earlier empty response.
                    mLlNodata.setVisibility(View.GONE);
                    if (adapter.getCount() > 0) {
                        adapter.notifyDataChanged();
                    }
                }
            }
            // Kept even when empty, so load-more stays enabled.
            this.coupons = coupons;
            // After a refresh clear this replaces rows; during load-more it appends.
            adapter.addAll(coupons);
        } else {//若无数据
            // A null response removes earlier pages as well, load-more included.
            adapter.clear();
            if (adapter.getCount() == 0) {
                mLlNodata.setVisibility(View.VISIBLE);
                mTvCoupon.setText("暂无已使用的优惠券哦~~");
            }
        }
    }

    @Override
    public void showNewCoupons(List<CouponNewBean> couponNews) {

    }
}
