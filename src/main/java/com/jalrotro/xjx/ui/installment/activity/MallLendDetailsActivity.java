/*
 * Shows the detail screen for one installment loan order and drives receipt confirmation and card
 * recycling from it. initViews reads loanId from the launching intent and asks the presenter to
 * load it. The presenter answers through showOrderDetail or showError, and showError's reload hook
 * repeats the same request. showOrderDetail fills the views and stores returnPhone and orderId,
 * which the click handlers read later, so the return and confirm actions depend on a detail having
 * loaded first. Confirming receipt is a round trip: onViewClicked opens the pay-password screen,
 * onActivityResult sends the returned password with orderId to the presenter, and onReceiveSuccess
 * closes the screen.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.base.PermissionsListener;
import com.jalrotro.xjx.dialog.AlertNewFragmentDialog;
import com.jalrotro.xjx.events.ConfirmReceiveProductEvent;
import com.jalrotro.xjx.ui.installment.bean.OrderDetailBean;
import com.jalrotro.xjx.ui.installment.contract.LoanOrderDetailContract;
import com.jalrotro.xjx.ui.installment.presenter.LoanOrderDetailPresenter;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.EventUtils;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.TimeUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.widget.loading.LoadingLayout;

import java.util.List;

public class MallLendDetailsActivity extends BaseActivity<LoanOrderDetailPresenter> implements LoanOrderDetailContract.View {
    @BindView(R.id.ll_agreement)
    LinearLayout mLlAgreement;
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @BindView(R.id.tv_fee_amount)
    TextView mTvFeeAmount;
    @BindView(R.id.tv_periods)
    TextView mTvPeriods;
    @BindView(R.id.tv_today)
    TextView mTvToday;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_amount)
    TextView mTvProductAmount;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_delivery_name)
    TextView mTvDeliveryName;
    @BindView(R.id.tv_delivery_phone)
    TextView mTvDeliveryPhone;
    @BindView(R.id.tv_delivery_address)
    TextView mTvDeliveryAddress;
    @BindView(R.id.tv_delivery_state)
    TextView mTvDeliveryState;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    @BindView(R.id.card_recycler_view)
    RecyclerView card_recycler_view;
    @BindView(R.id.btn_recycle)
    Button btn_recycle;

    /**
     * Loan id from the intent extra "loanId"; the reload listener installed in showError reuses it
     * unchanged.
     */
    private long loanId;
    /**
     * Phone number offered by the return dialog; while it is empty the return button does nothing.
     */
    private String returnPhone;
    /**
     * Boxed, so it stays null until a successful showOrderDetail sets it, and it is passed to
     * cancelOrder as it stands.
     */
    private Long orderId;
    /**
     * Tags the pay-password request so onActivityResult can tell its result apart from other
     * activity results.
     */
    private int payPwdRequestCode = 110;
    /**
     * Reassigned on every recycle click before use, so this initial value is never opened.
     */
    private String recycleUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_lend_details;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("借款详情");
        // If the extra is missing, getLongExtra yields 0, and that 0 is still sent to
        // loadOrderDetail.
        if (!StringUtil.isEmpty(getIntent()))
            loanId = getIntent().getLongExtra("loanId", 0);
        // Set before the request so that showOrderDetail or showError can replace it with SUCCESS
        // or an error state.
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        mPresenter.loadOrderDetail(loanId);
    }

    @OnClick({R.id.submit_btn, R.id.cargo_return_btn, R.id.btn_recycle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:// 确认收货
                // The password is not sent here; it comes back through onActivityResult, which
                // checks this request code.
                startActivityForResult(new Intent(this, MallPayPwdActivity.class), payPwdRequestCode);
                break;
            case R.id.cargo_return_btn:
                // Without a return phone from the loaded detail, the click is ignored silently.
                if (!StringUtil.isEmpty(returnPhone)) {
                    // Copied into a final local so the nested anonymous callbacks can capture it.
                    final String phone = returnPhone;
                    new AlertNewFragmentDialog.Builder(this)
                            .setTitle("温馨提示")
                            .setMessage("退货申请请致电：" + phone)
                            .setCancelable(true)
                            .setPositiveText("确认")
                            .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                                @Override
                                public void onRightClick() {
                                    // The call is placed only after CALL_PHONE is granted; on
                                    // denial nothing happens.
                                    requestRuntimePermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionsListener() {
                                        @Override
                                        public void onGranted() {
                                            phone.replaceAll("-", "").trim();
                                            // ACTION_CALL dials directly instead of opening the
                                            // dialer, which is why the permission is requested
                                            // first.
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                            // If starting the call fails, for example because no
                                            // activity handles the intent, the failure is only
                                            // logged.
                                            try {
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                                        }
                                    });
                                }
                            }).show();
                }

                break;

            case R.id.btn_recycle:
                // In debug builds the page address is chosen by substring markers in the
                // configured base URL, tested in the order shown so the first match wins. A base
                // URL that matches none of them falls back to the same address as the first
                // branch. Release builds use one fixed address.
                if (App.getConfig().isDebugMode()) {
                    String str = App.getConfig().getBaseUrl();
                    if (str.contains("prod-super")) {
                        recycleUrl = "http://203.0.113.10:9003/recycle";
                    } else if (str.contains("docker1")) {
                        recycleUrl = "";
                    } else if (str.contains("docker2")) {
                        recycleUrl = "http://203.0.113.11:10005/recycle";
                    } else if (str.contains("docker5")) {
                        recycleUrl = "";
                    } else {
                        recycleUrl = "http://203.0.113.10:9003/recycle";
                    }

                } else {
                    recycleUrl = "http://promo.example/recycle";
                }

                // Every branch above assigns recycleUrl, so the page opened is the one chosen on
                // this click.
                WebViewActivity.start(mContext, recycleUrl);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay-password request counts, and only when that screen returns result code 222;
        // any other result, such as backing out, leaves the order untouched.
        if (requestCode == payPwdRequestCode && resultCode == 222) {
            // The password travels in the ORDER_MALL_PAY_PWD extra and is sent with the orderId
            // stored by showOrderDetail.
            String pwd = data.getStringExtra("ORDER_MALL_PAY_PWD");
            mPresenter.cancelOrder(orderId, pwd);
        }
    }

    /**
     * 更新页面数据
     *
     * @param detailBean
     */
    @Override
    public void showOrderDetail(OrderDetailBean detailBean) {
        // Any exception while binding, such as a null contract list, ends in one toast. Views that
        // were set before the throw keep their new values.
        try {
            // Switched to SUCCESS first, so the loading overlay is dismissed even when a later
            // step throws.
            mLoadingLayout.setStatus(LoadingLayout.SUCCESS);

            // Values are concatenated as returned, with a unit suffix; no number formatting is
            // applied here.
            mTvOrderAmount.setText(detailBean.getTotalAmount() + "元");
            mTvFeeAmount.setText(detailBean.getPayAmount() + "元");
            mTvPeriods.setText(detailBean.getStatus() + "期");
            mTvToday.setText(TimeUtil.format("yyyy-MM-dd", detailBean.getExpireTime()));

            showContracts(detailBean.getContracts());

            mTvProductName.setText(detailBean.getReceiverPhone());

            mTvProductAmount.setText(detailBean.getPeriods() + "");
            mTvProductPrice.setText(detailBean.getMonthlyAmount() + "元");

            mTvDeliveryName.setText(detailBean.getProductImage());
            mTvDeliveryPhone.setText(detailBean.getReceiverName());
            mTvDeliveryAddress.setText(detailBean.getProductName());
            mTvDeliveryState.setText(detailBean.getCreateTime());
            String orderNo = detailBean.getOrderNo();

            // A null or empty value becomes "", which makes the return button a no-op.
            returnPhone = !StringUtil.isEmpty(detailBean.getContractUrl()) ? detailBean.getContractUrl() : "";
            // The delivery-date line is visible only when orderNo equals the string "24". For
            // example, "24" shows it, while "25" or null hides it.
            mTvDeliveryDate.setVisibility(!StringUtil.isEmpty(orderNo) && orderNo.equals("24") ? View.VISIBLE : View.GONE);
            long nextTime = detailBean.getNextRepayTime();
            // A zero time leaves the text from the layout or from an earlier call in place,
            // instead of formatting time zero.
            if (nextTime != 0) {
                mTvDeliveryDate.setText("您的订单，预计" + TimeUtil.format("yyyy-MM-dd", nextTime) + "自动确认收货");
            }

            // Type 1 shows the button row under the same "24" rule. Type 2 builds the card list
            // and leaves the button row as it was. Any other type touches neither.
            if (detailBean.getType() == 1) {
                mLlBtn.setVisibility(StringUtil.isEmpty(orderNo) || !orderNo.equals("24") ? View.GONE : View.VISIBLE);

            } else if (detailBean.getType() == 2) {
                setupCardList(detailBean.getCards());
            }

            // Stored after all view updates, so if an earlier step throws, orderId keeps its
            // previous value.
            orderId = detailBean.getOrderId();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("数据异常");
        }
    }

    /**
     * The recycle button and the card list are shown only when the card list is non-empty. A new
     * layout manager and adapter are installed on every call, replacing any earlier ones.
     */
    private void setupCardList(List<OrderDetailBean.CardsBean> data) {
        btn_recycle.setVisibility(CollectionUtils.isEmpty(data) ? View.GONE : View.VISIBLE);//判断虚拟卡则显示回收按钮
        card_recycler_view.setVisibility(CollectionUtils.isEmpty(data) ? View.GONE : View.VISIBLE);//判断虚拟卡则显示虚拟卡列表

        card_recycler_view.setLayoutManager(new LinearLayoutManager(this));

        // Each row inflates layout_virtual_card and is filled by convertCard from one CardsBean.
        card_recycler_view.setAdapter(new BaseQuickAdapter<OrderDetailBean.CardsBean, BaseViewHolder>(R.layout.layout_virtual_card, data) {
            @Override
            protected void convert(BaseViewHolder helper, OrderDetailBean.CardsBean item) {
                convertCard(helper, item);
            }

            protected void convertCard(BaseViewHolder helper, OrderDetailBean.CardsBean item) {
                helper.setText(R.id.tv_card_number, item.getCardName());
                helper.setText(R.id.tv_card, item.getCardNo());
                helper.setText(R.id.tv_pwd_number, item.getBankLogo());
                helper.setText(R.id.tv_pwd, item.getBankName());
            }
        });
    }

    /**
     * Old links are removed first so a reload does not duplicate them; a null list throws from
     * size(), and showOrderDetail catches it.
     */
    private void showContracts(List<OrderDetailBean.ContractDtoListBean> contracts) {
        mLlAgreement.removeAllViews();
        for (int i = 0; i < contracts.size(); ++i) {
            OrderDetailBean.ContractDtoListBean contract = contracts.get(i);
            mLlAgreement.addView(createContractView(contract));
        }
    }

    /**
     * Builds one tappable link that wraps the contract name in 《》 and opens the contract URL in
     * WebViewActivity when tapped.
     */
    private View createContractView(final OrderDetailBean.ContractDtoListBean contract) {
        TextView textView = new TextView(this);
        textView.setText("《" + contract.getContractName() + "》");
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColorStateList(R.color.colorPrimary));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, giving a 5 px gap to the left of each link.
        lp.setMargins(5, 0, 0, 0);
        textView.setLayoutParams(lp);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the VdsAgent tracking hook before acting on it.
                VdsAgent.onClick(this, v);
                WebViewActivity.start(mContext, contract.getContractUrl());
            }
        });
        return textView;
    }

    /**
     * 确认收货
     */
    @Override
    public void onReceiveSuccess() {
        // Posts ConfirmReceiveProductEvent on the event bus, then finishes this screen.
        ToastUtil.showToast("收货成功");
        EventUtils.post(new ConfirmReceiveProductEvent());
        finish();
    }

    /**
     * Left empty; this screen shows its loading state through mLoadingLayout instead.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg, String errorCode) {

        // Only the exact message 网络不可用 selects the no-network state; every other message uses the
        // generic error state.
        if ("网络不可用".equals(errorMsg)) {
            mLoadingLayout.setErrorText(errorMsg).setStatus(LoadingLayout.NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(errorMsg).setStatus(LoadingLayout.ERROR);
        }
        // The reload listener is replaced on each error and retries with the same loanId.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadOrderDetail(loanId);
            }
        });
        ToastUtil.showToast(errorMsg);

    }
}
