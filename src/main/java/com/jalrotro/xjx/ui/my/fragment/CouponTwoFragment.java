/*
 * Shows coupons requested from CouponPresenter with status value "1" in a swipe list that supports
 * refresh and paging. initData and onRefresh fetch page 1, and onLoadMore fetches the next page.
 * Replies reach showCoupons, which uses isRefresh to replace or append the rows and to set the
 * empty-state panel. The tv_cantUse click sets result code 1024 with a MainActivity intent on the
 * host activity and then finishes it.
 */
package com.jalrotro.xjx.ui.my.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.my.adapter.CouponTwoAdapter;
import com.jalrotro.xjx.ui.my.bean.CouponBean;
import com.jalrotro.xjx.ui.my.bean.CouponNewBean;
import com.jalrotro.xjx.ui.my.contract.CouponContract;
import com.jalrotro.xjx.ui.my.presenter.CouponPresenter;
import com.jalrotro.xjx.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.xjx.widget.refresh.base.OnRefreshListener;
import com.jalrotro.xjx.widget.refresh.base.SwipeToLoadLayout;

import java.util.List;

//已使用的优惠券
public class CouponTwoFragment extends BaseFragment<CouponPresenter>
        implements CouponContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_cantUse)
    TextView mTvCantUse;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @BindView(R.id.swipe_target)
    RecyclerView mRefreshList;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;

    /**
     * Only the last non-null page is kept here. A null reply does not reset it, and load-more
     * stays disabled until it is first set.
     */
    private List<CouponBean.ItemBean> coupons;
    private CouponTwoAdapter adapter;
    /**
     * The current page number, sent to the presenter as a string. For example, after two
     * load-mores it is 3, and refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Decides whether showCoupons replaces (true) or appends (false). Only onRefresh sets it back
     * to true after a load-more.
     */
    private boolean  isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initData() {
        mPresenter.attachView(this);
        mPresenter.loadCoupons("1", page + "");
    }

    @Override
    public void initViews() {
        initRecycler();
    }

    private void initRecycler() {
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);
        mRefreshList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponTwoAdapter();
        mRefreshList.setAdapter(adapter);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
        finishLoading(mRefreshLoadLayout);
    }

    @Override
    public void showError(String msg, String errorCode) {
    }

    @Override
    public void showCoupons(List<CouponBean.ItemBean> coupon) {
        if (coupon != null) {
            if(isRefresh){
                adapter.clear();
                finishLoading(mRefreshLoadLayout);
                if(coupon!=null&&coupon.size()!=0){
                    mLlNodata.setVisibility(View.GONE);

                    if (adapter.getDataCount() > 0) {
                        adapter.notifyDataChanged();
                    }
                }else {
                    if(adapter.getDataCount()==0){
                        mLlNodata.setVisibility(View.VISIBLE);
                        mTvCoupon.setText("暂无已使用的优惠券哦~~");
                    }
                }
            }
            coupons = coupon;
            adapter.addAll(coupon);
        } else {
            adapter.clear();
            if (adapter.getDataCount() == 0) {
                mLlNodata.setVisibility(View.VISIBLE);
                mTvCoupon.setText("暂无已使用的优惠券哦~~");
            }
        }
    }

    @Override
    public void showNewCoupons(List<CouponNewBean> couponN) {
    }

    @OnClick(R.id.tv_cantUse)
    public void onClick() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.setResult(1024, intent);
        mActivity.finish();
    }

    @Override
    public void onRefresh() {
        page=1;
        isRefresh=true;
        mPresenter.loadCoupons("1", page + "");
    }

    @Override
    public void onLoadMore() {
        // Before any page has been received there is nothing to page from, so only the loading
        // indicator is stopped.
        if(coupons!=null){
            page++;
            isRefresh=false;
            mPresenter.loadCoupons("1", page + "");
            finishLoading(mRefreshLoadLayout);
        }else {
            mRefreshLoadLayout.setLoadingMore(false);
            mRefreshLoadLayout.setLoadingMore(false);
            finishLoading(mRefreshLoadLayout);
        }
    }
}
