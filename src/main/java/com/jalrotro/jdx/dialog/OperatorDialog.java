/*
 * Asks the user for a query password and submits it through MobileApproveSubPresenter, together
 * with the phone, operator password and input code passed in as arguments. The dialog implements
 * the MobileApproveSubContract view callbacks that show loading, errors and the result. A result
 * code of "0" builds an AuthenticationCenterEvent with "SubSuccess", hands it to EventBus and
 * closes the dialog.
 */
package com.jalrotro.jdx.dialog;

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

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.events.AuthenticationCenterEvent;
import com.jalrotro.jdx.ui.authentication_new.contract.MobileApproveSubContract;
import com.jalrotro.jdx.ui.authentication_new.presenter.MobileApproveSubPresenter;
import com.jalrotro.jdx.ui.login.bean.CreditCodeBean;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 运营商弹出dialog
 */
public class OperatorDialog extends DialogFragment implements MobileApproveSubContract.View{
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * Created and attached in initPresenter; receives the submit call.
     */
    private MobileApproveSubPresenter presenter;

    /**
     * The values go into the arguments Bundle, which survives fragment recreation, and are read
     * back by key on submit. These key names must match the ones used in onClick.
     */
    public static OperatorDialog newInstance(String obilePhone, String operatorPassword, String inputCode) {
        OperatorDialog fragment = new OperatorDialog();
        Bundle args = new Bundle();
        args.putString("obilePhone", obilePhone);
        args.putString("operatorPassword", operatorPassword);
        args.putString("inputCode", inputCode);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            setShowsDialog(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar before the content view is set, which requestWindowFeature
        // requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_operator, container, false);
        ButterKnife.bind(this, rootView);
        // The presenter is created and attached each time the view is created.
        initPresenter();
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Both analytics calls receive the dialog name on every resume.
        MobclickAgent.a(getContext(), "OperatorDialog");
        TCAgent.onEvent(getContext(), "OperatorDialog");
    }
    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }
    /**
     * 设置弹窗大小
     */
    private void setupWindow() {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Width is 90% of the screen width in pixels, e.g. 1080 becomes 972; the height is
        // whatever the window attributes already hold.
        getDialog().getWindow().setLayout((int) (outMetrics.widthPixels * 0.9), getDialog().getWindow().getAttributes().height);
    }
    /**
     * 初始化类
     */
    private void initPresenter() {
        presenter = new MobileApproveSubPresenter();
        presenter.attachView(this);
    }
    @OnClick({R.id.tv_submit, R.id.tv_cancel, R.id.et_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                MobclickAgent.a(getContext(), "tv_submit");
                TCAgent.onEvent(getContext(), "tv_submit");
                // Whitespace-only input counts as empty and only shows a prompt; otherwise the
                // trimmed text is sent.
                if (StringUtil.isEmpty(mEtContent.getText().toString().trim())) {
                    ToastUtil.showToast("请重新输入查询密码");
                    return;
                } else {
                    Log.e("obilePhone------",getArguments().getString("obilePhone"));
                    Log.e("inputCode------",getArguments().getString("inputCode"));
                    // Argument order is phone, operator password, input code, then the typed text.
                    presenter.submitMobileApprove(getArguments().getString("obilePhone"),
                                                  getArguments().getString("operatorPassword"),
                                                  getArguments().getString("inputCode"),
                                                  mEtContent.getText().toString().trim());
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            // Tapping the input field only records analytics events.
            case R.id.et_content:
                MobclickAgent.a(getContext(), "et_content");
                TCAgent.onEvent(getContext(), "et_content");
                break;
        }
    }

    /**
     * 显示信用代码的流程控制
     */
    @Override
    public void showCreditCode(CreditCodeBean bean) {
        // A null code does nothing. Code "0" sends the event and dismisses the dialog, and any
        // non-null code, success included, then shows the returned message.
        if (bean.getCode() != null) {
            if (bean.getCode().equals("0")) {
                EventBus.a().c(new AuthenticationCenterEvent("SubSuccess"));
                dismiss();
            }
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void showLoading(String title) {
        App.loadingContent(getActivity(), title);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String title, String msg) {
        // Only the title is shown; msg is ignored.
        ToastUtil.showToast(title);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets show run after the host has saved its state, without the
        // exception a plain commit throws.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
