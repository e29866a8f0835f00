/*
 * Shows a paged list of transaction records in one of two modes, chosen by the "limitType"
 * argument. Mode 1 uses mPresenter with TransactionRecordAdapter, and any other value uses
 * NewTransactionPresenter with NewTransactionRecordAdapter. The first page comes from the list
 * passed in the arguments. Pull-to-refresh and load-more then ask the matching presenter for
 * pages, whose callbacks pass results through fillAdapter. The page and isRefresh fields are set
 * by the request methods and read by fillAdapter, so each callback is handled according to the
 * last request made.
 */
package com.jalrotro.jdx.ui.my.fragment;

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
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.events.ConfirmReceiveProductEvent;
import com.jalrotro.jdx.ui.main.WebViewActivity;
import com.jalrotro.jdx.ui.my.activity.TransactionRecordActivity;
import com.jalrotro.jdx.ui.my.adapter.NewTransactionRecordAdapter;
import com.jalrotro.jdx.ui.my.adapter.TransactionRecordAdapter;
import com.jalrotro.jdx.ui.my.bean.NewTransactionBean;
import com.jalrotro.jdx.ui.my.bean.NewTransactionParams;
import com.jalrotro.jdx.ui.my.bean.TransactionRecordListBean;
import com.jalrotro.jdx.ui.my.contract.NewTransactionContract;
import com.jalrotro.jdx.ui.my.contract.TransactionRecordContract;
import com.jalrotro.jdx.ui.my.presenter.NewTransactionPresenter;
import com.jalrotro.jdx.ui.my.presenter.TransactionRecordPresenter;
import com.jalrotro.jdx.util.EventUtils;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.widget.recycler.BaseRecyclerAdapter;
import com.jalrotro.jdx.widget.recycler.DividerItemDecoration;
import com.jalrotro.jdx.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.jdx.widget.refresh.base.OnRefreshListener;
import com.jalrotro.jdx.widget.refresh.base.SwipeToLoadLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenters' view contracts so either presenter can call back into this one
 * fragment.
 */
public class DribbletFragment extends BaseFragment<TransactionRecordPresenter>
        implements NewTransactionContract.View, TransactionRecordContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRefreshList;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    private TransactionRecordAdapter transactionAdapter;
    private NewTransactionRecordAdapter newTransactionAdapter;
    /**
     * Built and attached in initData and detached in onDestroyView; the base-class mPresenter
     * serves mode 1.
     */
    private NewTransactionPresenter newTransactionPresenter;
    /**
     * Last page delivered by showTransactions.
     */
    private List<NewTransactionBean.ListBean> listBeans;


    /**
     * Read from the host activity's intent in initRecyclerView and sent to WebViewActivity when
     * the right button is tapped.
     */
    private String shouyijieUrl;
    /**
     * Set in onActivityCreated; showTransactionRecords and fillAdapter use it, so the host must be
     * a TransactionRecordActivity or the cast throws.
     */
    private TransactionRecordActivity activity;
    /**
     * One-based page number: onRefresh resets it to 1 and onLoadMore increments it before
     * requesting.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * True makes fillAdapter replace the list; false makes it append.
     */
    private boolean isRefresh = true;
    /**
     * Defaults to 1 and is overwritten from the arguments in readArguments.
     */
    private int limitType = 1;

    /**
     * data must be a List of TransactionRecordListBean when limitType is 1, or of
     * NewTransactionBean.ListBean otherwise, because setAdapterData casts it by that rule.
     */
    public static Fragment newInstance(int limitType, Serializable data) {
        Fragment fragment = new DribbletFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("limitType", limitType);
        bundle.putSerializable("ARG_LIST", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dribblet;
    }

    @Override
    public void initData() {
        // Both presenters are attached so results from either one reach this view.
        mPresenter.attachView(this);
        newTransactionPresenter = new NewTransactionPresenter();
        newTransactionPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so confirm events only arrive while
        // the view exists.
        EventUtils.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventUtils.unregister(this);
        if (newTransactionPresenter != null) {
            newTransactionPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void setAdapterData() {

        // This must run first because the branch below reads limitType, and initRecyclerView must
        // create both adapters before either is used.
        readArguments();

        initRecyclerView();


        if (limitType == 1) {
            mRefreshList.setAdapter(transactionAdapter);
            transactionAdapter.addAll((List<TransactionRecordListBean>) getArguments().getSerializable("ARG_LIST"));
        } else {
            newTransactionAdapter.addAll((List<NewTransactionBean.ListBean>) getArguments().getSerializable("ARG_LIST"));
            mRefreshList.setAdapter(newTransactionAdapter);
        }

    }


    private void initRecyclerView() {
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);
        mRefreshList.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshList.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

        // Without an intent, shouyijieUrl stays null and the web page opens with a null extra.
        if (getActivity().getIntent() != null)
            shouyijieUrl = getActivity().getIntent().getStringExtra("shouyijie_url");

        transactionAdapter = new TransactionRecordAdapter();
        newTransactionAdapter = new NewTransactionRecordAdapter();
    }

    private void readArguments() {
        limitType = getArguments().getInt("limitType");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmReceiveProduct(ConfirmReceiveProductEvent event) {
        // Reloads the first page of whichever mode this fragment is in.
        onRefresh();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showTransactions(List<NewTransactionBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        fillAdapter(this.listBeans, newTransactionAdapter);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (TransactionRecordActivity) getActivity();

    }

    @SuppressWarnings("unchecked")
    @Override
    public void showTransactionRecords(List<TransactionRecordListBean> list, String title, String type) {
        // The type is set before filling so that rows are bound with it.
        transactionAdapter.setType(type);
        fillAdapter(list, transactionAdapter);


        // Type "0" shows a right button that opens the stored URL under two extra keys; any other
        // type clears the button.
        if (type.equals("0")) {
            activity.setRightButton("更多借款", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("souyijie", shouyijieUrl);
                    intent.putExtra("improveUrl", shouyijieUrl);
                    startActivity(intent);
                }
            });

        } else
            activity.setRightButton("", null);
    }

    /**
     * A null list is ignored entirely. On refresh, the adapter is cleared and the refresh
     * indicator is stopped. An empty page then gets a "no record" header, and any such header is
     * removed when items arrive. Example: if a refresh returns nothing, the header is added; if
     * the next refresh returns 3 items, the header is removed and 3 rows are added. When loading
     * more, the list is only appended.
     */
    private void fillAdapter(List list, final BaseRecyclerAdapter adapter) {
        if (list != null) {

            if (isRefresh) {
                adapter.clear();
                finishRefreshLoad(mRefreshLoadLayout);
                if (list == null || list.isEmpty()) {
                    // The header-count check keeps repeated empty refreshes from stacking several
                    // placeholder headers.
                    if (adapter.getHeaderCount() == 0) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.layout_pop_norecord_style, null);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        adapter.addHeaderView(view);
                    }
                } else if (adapter.getHeaderCount() > 0) {
                    adapter.removeHeaderViews();
                }
            }
            adapter.addAll(list);
        }
    }

    @Override
    public void showLoading(String msg) {
        App.loadingContent(getActivity(), msg);
    }

    @Override
    public void stopLoading() {
        // Ends both the refresh or load gesture and the loading dialog, so a finished request
        // always releases the UI.
        finishRefreshLoad(mRefreshLoadLayout);
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, String s) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onLoadMore() {
        // After the first page, this requests page 2 with pageSize 10; isRefresh false makes the
        // result append.
        page++;
        isRefresh = false;
        if (limitType == 1) {
            mPresenter.loadRecordList(page + "", pageSize + "");
        } else {
            newTransactionPresenter.loadTransactionList(new NewTransactionParams(2, page, pageSize));
        }

        // The load-more indicator is dismissed right after the request is issued, not when its
        // result arrives.
        finishRefreshLoad(mRefreshLoadLayout);
    }

    @Override
    public void onRefresh() {
        // Returning to page 1 with isRefresh true makes the next callback replace the adapter
        // contents.
        page = 1;
        isRefresh = true;
        if (limitType == 1) {
            mPresenter.loadRecordList(page + "", pageSize + "");
        } else {
            newTransactionPresenter.loadTransactionList(new NewTransactionParams(2, page, pageSize));
        }
    }
}
