/*
 * Shows one tab of the user's orders as a paged list of 15 orders per page, with loading deferred
 * until the fragment is both set up and visible. fetchData and the swipe refresh reset to page 1,
 * and the adapter's load-more callback asks for the next page. Each request goes through the
 * presenter, whose showOrders callback either replaces or appends rows depending on isRefresh. The
 * user id is read in fetchData and reused by refresh and load-more.
 */
package com.jalrotro.jdx.ui.installment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.ui.installment.activity.MallOrderDetailActivity;
import com.jalrotro.jdx.ui.installment.bean.MyOrderBean;
import com.jalrotro.jdx.ui.installment.contract.MyOrderContract;
import com.jalrotro.jdx.ui.installment.presenter.MyOrderPresenter;
import com.jalrotro.jdx.util.SpUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;

import java.util.List;

public class MyOrderListFragment extends BaseFragment<MyOrderPresenter> implements MyOrderContract.View {
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.order_recycler_view)
    RecyclerView order_recycler_view;
    @BindView(R.id.view_tag)
    View view_tag;
    private BaseQuickAdapter<MyOrderBean.Order, BaseViewHolder> adapter;

    /**
     * Integer so it can be null; passed unchanged to every loadOrders call.
     */
    private Integer pageCode;

    /**
     * One-based page number: fetchData and refresh reset it to 1, and loadMore increments it.
     */
    private int pageIndex = 1;
    /**
     * True means the next response replaces the list; false means it is appended.
     */
    private boolean isRefresh;
    private String uid;
    /**
     * Set at the end of initData so that setUserVisibleHint does not fetch before the views and
     * adapter exist.
     */
    private boolean initialized;
    private boolean loaded;

    public static MyOrderListFragment newInstance(int pageCode) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("pageCode", pageCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        readArguments();
        initRecyclerView();
        initRefresh();
        initialized = true;
        // Covers a tab that became visible before its views were ready, since setUserVisibleHint
        // skipped the fetch while initialized was false.
        if (getUserVisibleHint() && !loaded) {
            fetchData();
        }
    }

    private void readArguments() {
        pageCode = getArguments().getInt("pageCode");
        // page code 0 means all orders, requested without a status filter
        if (pageCode == 0) {
            pageCode = null;
        }
    }

    private void initRecyclerView() {
        order_recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new BaseQuickAdapter<MyOrderBean.Order, BaseViewHolder>(R.layout.item_order_list) {
            @Override
            protected void convert(BaseViewHolder helper, MyOrderBean.Order order) {
                bindOrder(helper, order);
            }

            protected void bindOrder(BaseViewHolder helper, MyOrderBean.Order order) {
                // Only the first product is shown; an order with no products leaves its row's
                // views unbound.
                if (!order.getProducts().isEmpty()) {
                    MyOrderBean.Order.Product product = order.getProducts().get(0);
                    helper.setText(R.id.tv_time, String.valueOf(order.getCreatedAt()));
                    helper.setText(R.id.tv_pay_status, order.getStatus());
                    Tool.showImage(mActivity, product.getImageUrl(), helper.getView(R.id.icon));
                    helper.setText(R.id.tv_name, product.getSkuName());
                    helper.setText(R.id.tv_desc, product.getSpecificationDesc());
                    helper.setText(R.id.tv_price, "¥" + product.getSkuPrice());
                    helper.setText(R.id.tv_count, "x" + product.getQuantity());
                    helper.setText(R.id.tv_amount, order.getTotalPrice());
                    helper.getView(R.id.ll_product).setOnClickListener(view -> openDetail(order, view));
                }
            }

            private void openDetail(MyOrderBean.Order order, View view) {
                MallOrderDetailActivity.start(mActivity, order.getId());
            }
        };
        adapter.setOnLoadMoreListener(this::loadMore, order_recycler_view);
        order_recycler_view.setAdapter(adapter);
    }

    /**
     * For example, after page 1 this requests page 2 with isRefresh false, so the result is
     * appended.
     */
    final void loadMore() {
        isRefresh = false;
        pageIndex++;
        mPresenter.loadOrders(uid, pageCode, pageIndex, 15);
    }

    private void initRefresh() {
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // The spinner is hidden at once, before the response arrives.
                mRefresh.setRefreshing(false);
                // Load-more stays off while page 1 is reloading; showOrders turns it back on.
                adapter.setEnableLoadMore(false);
                pageIndex = 1;
                mPresenter.loadOrders(uid, pageCode, pageIndex, 15);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the tab becomes visible after setup, page 1 is fetched again; loaded is not
        // checked here.
        if (isVisibleToUser && initialized) {
            fetchData();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    public void fetchData() {
        isRefresh = true;
        loaded = true;
        pageIndex = 1;
        // Refresh and loadMore reuse the uid stored here.
        uid = SpUtil.getString("uid");
        mPresenter.loadOrders(uid, pageCode, pageIndex, 15);
    }

    @Override
    public void showOrders(List<MyOrderBean.Order> result) {
        adapter.setEnableLoadMore(true);
        renderOrders(result);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(String errorCode, String msg) {
        ToastUtil.showToast(errorCode);
    }

    /**
     * A null result leaves the data unchanged. The load-more state is updated only when appending:
     * a full page of 15 calls loadMoreComplete so more can follow, while 9 results call
     * loadMoreEnd(false), since isRefresh is false on that path.
     */
    private void renderOrders(List<MyOrderBean.Order> result) {
        if (result != null) {
            if (isRefresh) {
                adapter.setNewData(result);
            } else {
                adapter.addData(result);
            }
        }
        // A new footer is inflated on every response and set as the empty view, so its text
        // appears when the adapter holds no orders.
        View footer = LayoutInflater.from(mContext).inflate(R.layout.layout_footer, null);
        TextView footer_text = (TextView) footer.findViewById(R.id.footer_text);
        footer_text.setText("没有更多订单了～");
        adapter.setEmptyView(footer);
        if (!isRefresh) {
            if (result != null && result.size() >= 15) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(isRefresh);
            }
        }
    }
}
