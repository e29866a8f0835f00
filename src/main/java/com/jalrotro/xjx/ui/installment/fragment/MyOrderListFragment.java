/*
 * Shows the user's orders in a paged list with pull-to-refresh and load-more. Pages of 15 are
 * fetched through MyOrderPresenter, which calls back into showOrders or showError. initViews must
 * run before any load: it reads the pageCode argument, builds the adapter and the refresh
 * listener, and then marks the view as created. Data loads there when the fragment is already
 * visible, or later from setUserVisibleHint. The isRefreshing flag is shared by all three request
 * paths and decides whether a returned page replaces or extends the list, and whether the
 * load-more footer state changes.
 */
package com.jalrotro.xjx.ui.installment.fragment;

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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.ui.installment.activity.MallOrderDetailActivity;
import com.jalrotro.xjx.ui.installment.bean.MyOrderBean;
import com.jalrotro.xjx.ui.installment.contract.MyOrderContract;
import com.jalrotro.xjx.ui.installment.presenter.MyOrderPresenter;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;

import java.util.List;

public class MyOrderListFragment extends BaseFragment<MyOrderPresenter> implements MyOrderContract.View {

    @BindView(R.id.order_recycler_view)
    RecyclerView order_recycler_view;
    @BindView(R.id.view_tag)
    View view_tag;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Page number of the last request: loadData and pull-to-refresh reset it to 1, and
     * loadNextPage increments it.
     */
    private int pageNum = 1;

    private BaseQuickAdapter<MyOrderBean.Order, BaseViewHolder> adapter;
    /**
     * True for first-page requests from loadData and pull-to-refresh, false for load-more
     * requests; updateOrderList reads it to choose between replacing and appending.
     */
    private boolean isRefreshing;
    /**
     * Keeps setUserVisibleHint from loading before the bound views and the adapter exist.
     */
    private boolean isViewCreated;
    /**
     * Set once loadData runs, so initViews does not start a second first-page load.
     */
    private boolean isDataLoaded;
    /**
     * Holds null when the argument was 0, so the presenter receives null rather than 0.
     */
    private Integer pageCode;
    /**
     * Read from SpUtil only in loadData, so refresh and load-more reuse the value from the last
     * full load.
     */
    private String uid;

    /**
     * The page code goes into the arguments bundle, which the fragment keeps across recreation;
     * readArguments reads it back.
     */
    public static MyOrderListFragment newInstance(int pageCode) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageCode", pageCode);
        fragment.setArguments(bundle);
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
    public void initViews() {
        readArguments();
        setupRecyclerView();
        setupRefresh();
        isViewCreated = true;
        // Handles a fragment that is already visible when its view is built; if it becomes visible
        // later, setUserVisibleHint starts the load instead.
        if (getUserVisibleHint() && !isDataLoaded) {
            loadData();
        }
    }

    private void readArguments() {
        // Bundle.getInt returns 0 for a missing key, so an absent argument is treated like an
        // explicit 0.
        pageCode = getArguments().getInt("pageCode");
        if (pageCode == 0) {
            pageCode = null;
        }
    }

    private void setupRecyclerView() {
        order_recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new BaseQuickAdapter<MyOrderBean.Order, BaseViewHolder>(R.layout.item_order_list) {
            @Override
            protected void convert(BaseViewHolder helper, MyOrderBean.Order order) {
                // An order with no products gets no values bound to its row, and only the first
                // product of each order is displayed.
                if (!order.getProducts().isEmpty()) {
                    MyOrderBean.Order.Product orderProduct = order.getProducts().get(0);
                    helper.setText(R.id.tv_time, String.valueOf(order.getCreateTime()));
                    helper.setText(R.id.tv_pay_status, order.getPayStatus());
                    Tool.loadImage(mActivity, orderProduct.getImageUrl(), helper.getView(R.id.icon));
                    helper.setText(R.id.tv_name, orderProduct.getName());
                    helper.setText(R.id.tv_desc, orderProduct.getDesc());
                    helper.setText(R.id.tv_price, "¥" + orderProduct.getPrice());
                    helper.setText(R.id.tv_count, "x" + orderProduct.getCount());
                    helper.setText(R.id.tv_amount, order.getAmount());
                    helper.getView(R.id.ll_product).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            openOrderDetail(order, v);
                        }
                    });
                }
            }

            private void openOrderDetail(MyOrderBean.Order order, View v) {
                MallOrderDetailActivity.start(mActivity, order.getOrderId());
            }
        };
        adapter.setOnLoadMoreListener(this::loadNextPage, order_recycler_view);
        order_recycler_view.setAdapter(adapter);
    }

    final void loadNextPage() {
        // Marks the response as an append: after page 1, for example, this requests page 2 with
        // size 15.
        isRefreshing = false;
        pageNum++;
        mPresenter.loadMyOrders(uid, pageCode, pageNum, 15);
    }

    private void setupRefresh() {
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                // The spinner is hidden at once instead of when data arrives. Load-more is
                // disabled so pagination cannot run during the reload, and showOrders turns it
                // back on.
                mRefresh.setRefreshing(false);
                adapter.setEnableLoadMore(false);
                pageNum = 1;
                mPresenter.loadMyOrders(uid, pageCode, pageNum, 15);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads from page 1 every time the fragment becomes visible once its view exists; unlike
        // initViews, this path ignores isDataLoaded.
        if (isVisibleToUser && isViewCreated) {   //view已经初始化
            loadData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void loadData() {
        isRefreshing = true;
        isDataLoaded = true;
        pageNum = 1;
        uid = SpUtil.getString("uid");
        mPresenter.loadMyOrders(uid, pageCode, pageNum, 15);
    }

    @Override
    public void showOrders(List<MyOrderBean.Order> orderBeanList) {
        adapter.setEnableLoadMore(true);
        updateOrderList(orderBeanList);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, String errorCode) {
        ToastUtil.showToast(msg);
    }

    private void updateOrderList(List<MyOrderBean.Order> orderBeanList) {
        // A null list leaves the current data untouched but still installs the empty view and, on
        // the load-more path, ends loading.
        if (orderBeanList != null) {
            if (isRefreshing) {
                adapter.setNewData(orderBeanList);
            } else {
                adapter.addData(orderBeanList);
            }
        }
        // The adapter shows this view when its data is empty, and a fresh one is inflated on every
        // response.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_footer, null);
        TextView tv_status = (TextView) emptyView.findViewById(R.id.footer_text);
        tv_status.setText("没有更多订单了～");
        adapter.setEmptyView(emptyView);
        // Footer state changes only for load-more responses. A full page of 15 items calls
        // loadMoreComplete because more may follow, while 9 items or null call loadMoreEnd.
        // isRefreshing is always false at that call.
        if (!isRefreshing) {
            if (orderBeanList != null && orderBeanList.size() >= 15) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(isRefreshing);
            }
        }
    }
}
