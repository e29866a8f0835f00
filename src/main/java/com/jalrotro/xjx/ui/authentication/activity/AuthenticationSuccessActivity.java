/*
 * Sets up three three-column item grids and a bank-card list, then fires two independent requests.
 * The verification info fills the grids, and the bank-card response fills the last list. Each
 * section's title is hidden whenever its list ends up empty, so sections without data disappear.
 * The big-amount grid is filled only when the launching intent carries "1" under
 * Is_show_bigamount. Tapping a grid item opens its URL through openWebPage, and items without a
 * URL do nothing.
 */
package com.jalrotro.xjx.ui.authentication.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.authentication.adapter.BankListAdapter;
import com.jalrotro.xjx.ui.authentication.adapter.PerfectInformationAdapter;
import com.jalrotro.xjx.ui.authentication.adapter.PerfectMustInfoAdapter;
import com.jalrotro.xjx.ui.authentication.adapter.PerfectPromoteAdapter;
import com.jalrotro.xjx.ui.authentication.bean.GetBankListBean;
import com.jalrotro.xjx.ui.authentication.bean.PertfecInformationBean;
import com.jalrotro.xjx.ui.authentication.bean.PertfecInformationRequestBean;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * 认证成功页：该项已认证完成时由认证中心打开，并列出用户的认证情况
 * （bigAmount-user/get-verification-info：必填认证、大额认证（仅 Is_show_bigamount 为 "1" 时）、提额认证）与银行卡列表
 * （credit-card/bank-card-info）；点击带链接的认证项打开对应页面。
 */
public class AuthenticationSuccessActivity extends BaseActivity<BasePresenter> implements BaseView {

    private PerfectMustInfoAdapter mMustAdapter;
    private PerfectInformationAdapter mBigAdapter;
    private PerfectPromoteAdapter mPromoteAdapter;
    private BankListAdapter mBankAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_success;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("认证成功");
        // The back button only finishes, returning to whichever screen opened this one.
        findViewById(R.id.tv_back_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMustAdapter = new PerfectMustInfoAdapter(this);
        mBigAdapter = new PerfectInformationAdapter(this);
        mPromoteAdapter = new PerfectPromoteAdapter(this);
        setupList(R.id.recycler_must, mMustAdapter);
        setupList(R.id.recycler_big, mBigAdapter);
        setupList(R.id.recycler_promote, mPromoteAdapter);
        mBankAdapter = new BankListAdapter();
        RecyclerView bankList = (RecyclerView) findViewById(R.id.recycler_bank);
        bankList.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling lets the lists scroll with their parent instead of on their
        // own.
        bankList.setNestedScrollingEnabled(false);
        bankList.setAdapter(mBankAdapter);
    }

    /**
     * Wires any of the three grid adapters, since their items all extend ItemBean. The URL is read
     * from getItem(position) at tap time, so it reflects the adapter's current data.
     */
    private void setupList(int recyclerId, final BaseRecyclerAdapter<? extends PertfecInformationBean.ItemBean, ?> adapter) {
        RecyclerView recyclerView = (RecyclerView) findViewById(recyclerId);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                String url = adapter.getItem(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    openWebPage(url);
                }
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.subscribe(HttpManager.getApi().getPertfecInfo(), new HttpSubscriber<PertfecInformationRequestBean>() {
            @Override
            protected void onRequestStart() {
                showLoading("");
            }

            @Override
            protected void onSuccess(PertfecInformationRequestBean bean) {
                // A null body or a missing item leaves the grids and their titles as they were.
                if (bean != null && bean.getItem() != null) {
                    showInfo(bean.getItem());
                }
            }

            @Override
            protected void showMessage(String msg) {
                showError(msg, "getPertfecInfo");
            }

            @Override
            protected void onFinish() {
                hideLoading();
            }
        });
        // Started without waiting for the first request. The two responses touch separate views,
        // so their order of arrival does not matter.
        loadBankList();
    }

    private void loadBankList() {
        mPresenter.subscribe(HttpManager.getApi().getBankCardList(), new HttpSubscriber<GetBankListBean>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(GetBankListBean bean) {
                // Clearing first makes a reload replace the list. A null response ends with an
                // empty list and a hidden bank title.
                mBankAdapter.clear();
                if (bean != null && bean.getItem() != null) {
                    mBankAdapter.addAll(bean.getItem());
                }
                findViewById(R.id.tv_bank_title).setVisibility(mBankAdapter.getDataCount() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void showMessage(String msg) {
                showError(msg, "getBankCardList");
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    private void showInfo(PertfecInformationBean info) {
        fill(mMustAdapter, info.getSmallList(), R.id.tv_must_title);
        // The big-amount items only for users the account page flags (MoreFragment's "Is_show_bigamount", passed on by the center).
        fill(mBigAdapter, "1".equals(getIntent().getStringExtra("Is_show_bigamount")) ? info.getBigList() : null, R.id.tv_big_title);
        fill(mPromoteAdapter, info.getPromote(), R.id.tv_promote_title);
    }

    /**
     * Replaces the adapter's data with list. The title's visibility is decided from getDataCount
     * after the add, not from the list passed in.
     */
    private <T> void fill(BaseRecyclerAdapter<T, ?> adapter, List<T> list, int titleId) {
        adapter.clear();
        adapter.addAll(list);
        findViewById(titleId).setVisibility(adapter.getDataCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
