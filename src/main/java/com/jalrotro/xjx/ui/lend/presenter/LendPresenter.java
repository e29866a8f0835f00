/*
 * Drives the loan home screen with three separate requests: the index data, the profile
 * completeness check, and the loan confirmation for a chosen amount and period. Each success has
 * its own view callback. Every failure goes to view.onFailure with a tag ("index", "check",
 * "toLoan") that tells the view which request failed. None of the three shows a loading dialog,
 * and only loadIndex does anything in onFinish.
 */
package com.jalrotro.xjx.ui.lend.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.lend.bean.CheckInformationBean;
import com.jalrotro.xjx.ui.lend.bean.ConfirmLoanResponseBean;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean;
import com.jalrotro.xjx.ui.lend.contract.LendContract;

/**
 * 借款首页：首页数据、资料完整性检查、借款确认信息
 */
public class LendPresenter extends BasePresenter<LendContract.View> implements LendContract.Presenter {

    @Override
    public void loadIndex() {
        subscribe(HttpManager.getApi().index(), new HttpSubscriber<HomeIndexResponseBean>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(HomeIndexResponseBean bean) {
                view.showHomeIndex(bean);
            }

            @Override
            protected void showMessage(String msg) {
                view.onFailure(msg, "index");
            }

            @Override
            protected void onFinish() {
                // onRefreshComplete is called only from this request, so the view's refresh state
                // follows the index load alone.
                view.onRefreshComplete();
            }
        });
    }

    @Override
    public void checkInformation() {
        subscribe(HttpManager.getApi().getCheckInformation(), new HttpSubscriber<CheckInformationBean>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(CheckInformationBean bean) {
                view.onCheckInformation(bean);
            }

            @Override
            protected void showMessage(String msg) {
                view.onFailure(msg, "check");
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void confirmLoan(String money, String period) {
        // money and period are passed through as strings, with no parsing or range check here.
        subscribe(HttpManager.getApi().toLoan(money, period), new HttpSubscriber<ConfirmLoanResponseBean>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(ConfirmLoanResponseBean bean) {
                // An empty reply becomes onNoData ("暂无借款信息") instead of onFailure, so the view can
                // tell missing loan data apart from a failed request.
                if (bean == null || bean.getConfirmLoan() == null) {
                    view.onNoData("暂无借款信息");
                } else {
                    view.onConfirmLoan(bean.getConfirmLoan());
                }
            }

            @Override
            protected void showMessage(String msg) {
                view.onFailure(msg, "toLoan");
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
