/*
 * Shows one of two transaction lists inside TransactionRecordActivity, chosen by the limitType
 * argument. Type 1 uses the base TransactionRecordPresenter with TransactionRecordAdapter, and any
 * other value uses NewTransactionPresenter with NewTransactionRecordAdapter. The first page
 * arrives through the ARG_LIST argument and is shown in initViews. Pull-to-refresh and load-more
 * then ask the matching presenter for pages, and both presenters answer through renderList. The
 * mPage and mIsRefreshing fields tie these paths together: a refresh resets to page 1 and replaces
 * the rows, while load-more advances the page and appends.
 */
package com.jalrotro.xjx.ui.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.events.ConfirmReceiveProductEvent;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.my.activity.TransactionRecordActivity;
import com.jalrotro.xjx.ui.my.adapter.NewTransactionRecordAdapter;
import com.jalrotro.xjx.ui.my.adapter.TransactionRecordAdapter;
import com.jalrotro.xjx.ui.my.bean.NewTransactionBean;
import com.jalrotro.xjx.ui.my.bean.NewTransactionParams;
import com.jalrotro.xjx.ui.my.bean.TransactionRecordListBean;
import com.jalrotro.xjx.ui.my.contract.NewTransactionContract;
import com.jalrotro.xjx.ui.my.contract.TransactionRecordContract;
import com.jalrotro.xjx.ui.my.presenter.NewTransactionPresenter;
import com.jalrotro.xjx.ui.my.presenter.TransactionRecordPresenter;
import com.jalrotro.xjx.util.EventUtils;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;
import com.jalrotro.xjx.widget.recycler.DividerItemDecoration;
import com.jalrotro.xjx.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.xjx.widget.refresh.base.OnRefreshListener;
import com.jalrotro.xjx.widget.refresh.base.SwipeToLoadLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DribbletFragment extends BaseFragment<TransactionRecordPresenter> implements NewTransactionContract.View, TransactionRecordContract.View, OnLoadMoreListener, OnRefreshListener {

    //分页数据
    private int mPage = 1;
    /**
     * Sent as the page size on every request. Pages count from 1, so with 10 the first load-more
     * asks for page 2, which is items 11 to 20.
     */
    private int mPageSize = 10;
    /**
     * True when the next result should replace the list (a refresh) and false when it should be
     * appended (load-more); renderList reads it to decide.
     */
    private boolean mIsRefreshing = true;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRefreshList;

    /**
     * 1 selects the transaction-record list and its presenter, and any other value selects the
     * new-transaction list. readArguments overwrites it.
     */
    private int mLimitType = 1;

    private TransactionRecordAdapter mTransactionAdapter;
    private NewTransactionRecordAdapter mNewTransactionAdapter;
    /**
     * Set in onActivityCreated. showTransactionRecords needs it for the right-hand button, and
     * renderList needs it to inflate the empty-list footer.
     */
    private TransactionRecordActivity mTransactionActivity;
    private NewTransactionPresenter mNewTransactionPresenter;
    private List<NewTransactionBean.ListBean> mNewTransactionList;

    /**
     * Read from the host activity's shouyijie_url intent extra and passed as both souyijie and
     * improveUrl when the right-hand button is tapped.
     */
    private String mShouyijieUrl;

    /**
     * Both arguments are read back in initViews. The list must hold TransactionRecordListBean when
     * type is 1 and NewTransactionBean.ListBean otherwise, because it is cast unchecked to that
     * element type.
     */
    public static Fragment newInstance(int type, Serializable list) {
        DribbletFragment fragment = new DribbletFragment();
        Bundle args = new Bundle();
        args.putInt("limitType", type);
        args.putSerializable("ARG_LIST", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dribblet;
    }

    @Override
    public void initPresenter() {
        // The base presenter serves the type-1 list. A second presenter is created here for the
        // other list, and both report to this fragment as their view.
        mPresenter.attachView(this);
        mNewTransactionPresenter = new NewTransactionPresenter();
        mNewTransactionPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered for each created view and unregistered in onDestroyView, so the
        // confirm-receipt event refreshes only while a view exists.
        EventUtils.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventUtils.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initViews() {
        // Order matters: the limit type must be known before an adapter is chosen, and
        // setupRecyclerView creates both adapters that the branches below fill.
        readArguments();
        setupRecyclerView();
        if (mLimitType == 1) {
            mRefreshList.setAdapter(mTransactionAdapter);
            // The initial rows go straight into the adapter rather than through renderList, so an
            // empty initial list gets no no-record footer.
            mTransactionAdapter.addAll((List<TransactionRecordListBean>) getArguments().getSerializable("ARG_LIST"));
        } else {
            mNewTransactionAdapter.addAll((List<NewTransactionBean.ListBean>) getArguments().getSerializable("ARG_LIST"));
            mRefreshList.setAdapter(mNewTransactionAdapter);
        }
    }

    private void setupRecyclerView() {
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);

        mRefreshList.setLayoutManager(new LinearLayoutManager(mContext));
        //添加分割线
        mRefreshList.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // The button URL comes from the intent that started the host activity, not from the
        // fragment arguments.
        if (getActivity().getIntent() != null)
            mShouyijieUrl = getActivity().getIntent().getStringExtra("shouyijie_url");

        mTransactionAdapter = new TransactionRecordAdapter();
        mNewTransactionAdapter = new NewTransactionRecordAdapter();
    }

    private void readArguments() {
        // A missing key yields 0, which selects the new-transaction branch.
        mLimitType = getArguments().getInt("limitType");
    }

    /**
     * 確認收貨成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmReceiveProduct(ConfirmReceiveProductEvent event) {
        // Reloads page 1 of whichever list this fragment shows, replacing its rows.
        onRefresh();
    }

    @Override
    public void showTransactions(List<NewTransactionBean.ListBean> data) {
        mNewTransactionList = data;
        renderList(mNewTransactionList, mNewTransactionAdapter);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws unless the host is a TransactionRecordActivity.
        mTransactionActivity = (TransactionRecordActivity) getActivity();
    }

    @Override
    public void showTransactionRecords(List<TransactionRecordListBean> data, String count, final String phone) {
        // The phone value reaches the adapter before any rows are added. A phone of "0" also gives
        // the activity a button that opens WebViewActivity with the stored URL, and any other
        // value clears that button.
        mTransactionAdapter.setPhone(phone);
        renderList(data, mTransactionAdapter);
        if (phone.equals("0")) {
                mTransactionActivity.setRightButton("更多借款", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("souyijie", mShouyijieUrl);
                        intent.putExtra("improveUrl", mShouyijieUrl);
                        startActivity(intent);
                    }
                });
            }else {
                mTransactionActivity.setRightButton("",null);
        }
    }

    /**
     * The raw types let one method fill either adapter. A null list is ignored, leaving the rows
     * and the spinner as they were. On a refresh the adapter is cleared, the spinner is stopped,
     * and a full-size no-record footer is added for an empty page or removed once rows arrive. On
     * load-more the rows are only appended, so an empty later page changes nothing.
     */
    private void renderList(List list, BaseRecyclerAdapter adapter) {
        if (list == null) {
            return;
        }
        if (mIsRefreshing) {
            adapter.clear();
            finishLoading(mRefreshLoadLayout);
            if (list == null || list.isEmpty()) {
                // Checking the footer count keeps repeated empty refreshes from stacking several
                // footers.
                if (adapter.getFooterViewCount() == 0) {
                    View view = LayoutInflater.from(mTransactionActivity).inflate(R.layout.layout_pop_norecord_style, null);
                    view.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    adapter.addFooterView(view);
                }
            } else {
                if (adapter.getFooterViewCount() > 0) {
                    adapter.removeFooterView();
                }
            }
        }
        adapter.addAll(list);
    }

    @Override
    public void showLoading(String message) {
        App.loadingContent(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        finishLoading(mRefreshLoadLayout);
        App.hideLoading();
    }

    @Override
    public void showError(String errorMsg, String code) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onLoadMore() {
        // For example, after the initial page 1, the first load-more requests page 2 with size 10.
        // The type-1 presenter receives both numbers as strings.
        mPage++;
        mIsRefreshing = false;
        if (mLimitType == 1)
        mPresenter.loadTransactionRecords(mPage + "", mPageSize + "");
        else
            mNewTransactionPresenter.loadNewTransactions(new NewTransactionParams(2, mPage, mPageSize));
        // The load indicator is stopped as soon as the request is issued, without waiting for the
        // result; hideLoading stops it again when the presenter finishes.
        finishLoading(mRefreshLoadLayout);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 and setting the refresh flag make renderList replace the rows rather
        // than append to them.
        mPage = 1;
        mIsRefreshing = true;
        if (mLimitType == 1)
        mPresenter.loadTransactionRecords(mPage + "", mPageSize + "");
        else
            mNewTransactionPresenter.loadNewTransactions(new NewTransactionParams(2, mPage, mPageSize));
    }


}
