/*
 * Asks for a query password in a centered dialog and submits it along with the phone, operator
 * password and input code given at creation. Submission goes through a presenter attached as soon
 * as the view is built, and the presenter calls back into this view to show or hide loading,
 * report errors and deliver the result. A result code of "0" posts a success event for the
 * authentication centre and closes the dialog. Resume and taps are also reported to two analytics
 * agents.
 */
package com.jalrotro.xjx.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.events.AuthenticationCenterEvent;
import com.jalrotro.xjx.ui.authentication_new.contract.MobileApproveSubContract;
import com.jalrotro.xjx.ui.authentication_new.presenter.MobileApproveSubPresenter;
import com.jalrotro.xjx.ui.login.bean.CreditCodeBean;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * FileName: OperatorDialog
 */
public class OperatorDialog extends DialogFragment implements MobileApproveSubContract.View {

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.et_content)
    EditText mEtContent;
    private MobileApproveSubPresenter presenter;

    /**
     * Inputs go into the arguments bundle, which survives recreation; the keys written here must
     * match the ones read in onClick, including "obilePhone".
     */
    public static OperatorDialog newInstance(String phone, String operatorPassword, String inputCode) {
        OperatorDialog fragment = new OperatorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("obilePhone", phone);
        bundle.putString("operatorPassword", operatorPassword);
        bundle.putString("inputCode", inputCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_operator, container, false);
        ButterKnife.bind(this, view);
        // Attached here so presenter callbacks can reach this view by the time submit is tapped.
        initPresenter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getContext(), "OperatorDialog");
        TCAgent.onEvent(getContext(), "OperatorDialog");
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    private void setupWindow() {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the screen, e.g. 972 px on a 1080 px screen; the height keeps the
        // window's current value.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), getDialog().getWindow().getAttributes().height);
    }

    private void initPresenter() {
        presenter = new MobileApproveSubPresenter();
        presenter.attachView(this);
    }


    @OnClick({R.id.tv_submit, R.id.tv_cancel,R.id.et_content})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_submit:
                MobclickAgent.onEvent(getContext(), "tv_submit");
                TCAgent.onEvent(getContext(), "tv_submit");
                // Only a non-blank trimmed password is submitted; otherwise a toast asks for it
                // again.
                if (!StringUtil.isEmpty(mEtContent.getText().toString().trim())) {
                    Log.e("obilePhone------", getArguments().getString("obilePhone"));
                    presenter.submitApprove(getArguments().getString("obilePhone"), getArguments().getString("operatorPassword"),
                            getArguments().getString("inputCode"), mEtContent.getText().toString().trim());
                } else {
                    ToastUtil.showToast("请重新输入查询密码");
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            // Tapping the field only records analytics events.
            case R.id.et_content:
                MobclickAgent.onEvent(getContext(), "et_content");
                TCAgent.onEvent(getContext(), "et_content");
                break;
        }
    }

    @Override
    public void onCreditCodeResult(CreditCodeBean creditCodeBean) {
        // A null code is ignored. For any other code the name is shown as a toast, and code "0"
        // first posts a SubSuccess event and dismisses.
        if (creditCodeBean.getCreditCode() != null) {
            if (creditCodeBean.getCreditCode().equals("0")) {
                EventBus.getDefault().post(new AuthenticationCenterEvent("SubSuccess"));
                dismiss();
            }
            ToastUtil.showToast(creditCodeBean.getCreditName());
        }
    }

    @Override
    public void showLoading(String hintStr) {
        App.loadingContent(getActivity(), hintStr);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String errorCode) {
        // Only the message is shown; the error code is not used here.
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed, so showing after state is saved does not throw, though
        // the dialog may then be lost on recreation.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            setShowsDialog(false);
        }
    }
}
