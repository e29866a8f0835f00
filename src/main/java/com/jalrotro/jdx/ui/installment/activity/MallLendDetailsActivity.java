/*
 * Shows one consumer-instalment order, loaded by the loan id from the launching intent. It also
 * lets the user confirm receipt of the goods, call service about a return, or open a card recycle
 * page. initData reads the id and asks LoanOrderDetailPresenter for the order, and the presenter
 * answers through showOrderDetail, showErrorMsg or showEmptyState. showOrderDetail stores
 * servicePhone and orderId, which the return-contact and confirm-receipt clicks read later.
 * Confirming receipt takes two steps: MallPayPwdActivity is started for a result, then
 * onActivityResult passes the returned password and orderId to the presenter.
 */
package com.jalrotro.jdx.ui.installment.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.base.PermissionsListener;
import com.jalrotro.jdx.dialog.AlertNewFragmentDialog;
import com.jalrotro.jdx.events.ConfirmReceiveProductEvent;
import com.jalrotro.jdx.ui.installment.bean.OrderDetailBean;
import com.jalrotro.jdx.ui.installment.contract.LoanOrderDetailContract;
import com.jalrotro.jdx.ui.installment.presenter.LoanOrderDetailPresenter;
import com.jalrotro.jdx.ui.main.WebViewActivity;
import com.jalrotro.jdx.util.CollectionUtils;
import com.jalrotro.jdx.util.EventUtils;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.TimeUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.widget.loading.LoadingLayout;

import java.util.List;

/**
 * @Description: 消费分期订单详情
 */

public class MallLendDetailsActivity extends BaseActivity<LoanOrderDetailPresenter> implements LoanOrderDetailContract.View {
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
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.ll_agreement)
    LinearLayout mLlAgreement;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * 虚拟卡回收
     **/
    @BindView(R.id.card_recycler_view)
    RecyclerView card_recycler_view;
    @BindView(R.id.btn_recycle)
    Button btn_recycle;

    /**
     * Read once from the "loanId" intent extra and 0 when the extra is absent. The reload listener
     * in showErrorMsg requests this same id again.
     */
    private long loanId;    // 商品订单ID
    /**
     * Set from the loaded order at the end of showOrderDetail and sent with the password to
     * receiveOrder. It is null until an order has been shown.
     */
    private Long orderId;
    /**
     * Request code matched in onActivityResult, so only the password screen's result leads to
     * receipt confirmation.
     */
    private int payPwdRequestCode = 0x6e;
    /**
     * Filled by showOrderDetail, with an empty string when the order has none. The return-contact
     * click shows nothing while this is empty.
     */
    private String servicePhone;
    /**
     * Reassigned on every recycle click, so a value from an earlier click never carries over.
     */
    private String recycleUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_lend_details;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initData() {
        mTitle.setTitle("借款详情");
        // When this check fails, loanId keeps its default of 0, and that 0 is still sent to the
        // presenter below.
        if (!StringUtil.isEmpty(getIntent())) {
            loanId = getIntent().getLongExtra("loanId", 0);
        }
        // The loading layout is put in status 4 before the request. showOrderDetail later switches
        // it to 0, and showErrorMsg to 2 or 3.
        mLoadingLayout.setStatus(4);
        mPresenter.loadOrderDetail(loanId);
    }

    @OnClick({R.id.cargo_return_btn, R.id.submit_btn,R.id.btn_recycle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //虚拟卡回收
            case R.id.btn_recycle:
                // Debug builds pick the address from the first environment substring that matches,
                // in the order written. For example, an environment name containing both
                // "prod-super" and "docker2" takes the first branch. Names matching none get the
                // same address as prod-super, and release builds always use one fixed address.
                if (App.getConfig().isDebug()) {
                    String config = App.getConfig().getEnvironment();
                    if (config.contains("prod-super")) {
                        recycleUrl = "http://203.0.113.10:9003/recycle";
                    } else if (config.contains("docker1")) {
                        // docker1 and docker5 get an empty URL, and it is still handed to the web
                        // view.
                        recycleUrl = "";
                    } else if (config.contains("docker2")) {
                        recycleUrl = "http://203.0.113.11:10005/recycle";
                    } else if (config.contains("docker5")) {
                        recycleUrl = "";
                    } else {
                        recycleUrl = "http://203.0.113.10:9003/recycle";
                    }
                } else {
                    recycleUrl = "http://app.example/recycle";
                }
                WebViewActivity.openWebView(mContext, recycleUrl);
                break;
            case R.id.cargo_return_btn:// 回货联系客服
                // Without a service phone from the loaded order, the click shows no dialog at all.
                if (!StringUtil.isEmpty(servicePhone)) {
                    final String phone = servicePhone;
                    new AlertNewFragmentDialog.Builder(this)
                            .setTitle("温馨提示")
                            .setContent("退货申请请致电：" + phone)
                            .setCancelable(true).setRightText("确认")
                            .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                                @Override
                                public void onRightClick() {

                                    // Dialling happens only after CALL_PHONE is granted.
                                    // ACTION_CALL places the call directly instead of opening the
                                    // dialer, and a failed start is only printed.
                                    requestRuntimePermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionsListener() {
                                        @Override
                                        public void onGranted() {
                                            phone.replaceAll("-", "").trim();
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                            try {
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // A denial, permanent or not, does nothing further.
                                        @Override
                                        public void onDenied(List<String> list, boolean isNever) {
                                        }
                                    });
                                }
                            }).build();

                }
                break;
            //  确认收货
            case R.id.submit_btn:
                // The password must be collected first. The receipt request itself is sent from
                // onActivityResult once the password comes back.
                Intent intent = new Intent(this, MallPayPwdActivity.class);
                startActivityForResult(intent, payPwdRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 222 from the password screen counts; a cancel or any other code sends
        // nothing. The password arrives in the "ORDER_MALL_PAY_PWD" extra.
        if (requestCode == payPwdRequestCode && resultCode == 222) {
            String pwd = data.getStringExtra("ORDER_MALL_PAY_PWD");
            mPresenter.receiveOrder(orderId, pwd);
        }
    }

    @Override
    public void showOrderDetail(OrderDetailBean bean) {
        // Any exception from the bean or from formatting stops filling at that point and shows a
        // "数据异常" toast instead of crashing. Views set before the failure keep their new text.
        try {
            mLoadingLayout.setStatus(0);
            mTvOrderAmount.setText(bean.getOrderAmount() + "元");
            mTvFeeAmount.setText(bean.getInterestAmount() + "元");
            mTvPeriods.setText(bean.getTerm() + "期");
            mTvToday.setText(TimeUtil.formatDate("yyyy-MM-dd", bean.getCreatedAt()));

            // Contract links are built before the product fields, so a failure here leaves the
            // product and delivery views unfilled.
            showContracts(bean.getContractDtoList());

            mTvProductName.setText(bean.getProductName());
            mTvProductAmount.setText(bean.getProductCount() + "");
            mTvProductPrice.setText(bean.getProductPrice() + "元");

            mTvDeliveryName.setText(bean.getReceiveUsername());
            mTvDeliveryPhone.setText(bean.getReceiveMobile());
            mTvDeliveryAddress.setText(bean.getReceiveAddr());

            mTvDeliveryState.setText(bean.getStatusText());
            String status = bean.getStatus();
            servicePhone = StringUtil.isEmpty(bean.getServicePhone()) ? "" : bean.getServicePhone();

            // The delivery-date line, and for kind 1 the button row, are visible only when status
            // equals "24"; an empty status hides them. For example, status "24" shows both and
            // status "23" hides both.
            mTvDeliveryDate.setVisibility(StringUtil.isEmpty(status) ? View.GONE : status.equals("24") ? View.VISIBLE : View.GONE);

            // A zero auto-receive time leaves the date text as it was. The visibility set above
            // alone decides whether that line appears.
            long autoReceiveTime = bean.getAutoReceiveTime();
            if (autoReceiveTime != 0) {
                String autoReceiveTimeStr = TimeUtil.formatDate("yyyy-MM-dd", autoReceiveTime);
                mTvDeliveryDate.setText("您的订单，预计" + autoReceiveTimeStr + "自动确认收货");
            }

            // Kind 1 uses the button row and kind 2 lists its cards instead. Any other kind gets
            // neither.
            if (bean.getKindId() == 1) {
                mLlBtn.setVisibility(StringUtil.isEmpty(status) ? View.GONE : status.equals("24") ? View.VISIBLE : View.GONE);
            } else if (bean.getKindId() == 2) {
                showVirtualCards(bean.getCards());
            }

            // Stored last, so orderId changes only when every step above succeeded.
            orderId = bean.getId();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("数据异常");
        }
    }

    /**
     * The recycle button and the card list share one visibility: both are hidden when
     * CollectionUtils reports the list empty and both are shown otherwise. A new adapter replaces
     * the old one on each call.
     */
    private void showVirtualCards(List<OrderDetailBean.CardsBean> cards) {
        btn_recycle.setVisibility(CollectionUtils.isEmpty(cards) ? View.GONE : View.VISIBLE);
        card_recycler_view.setVisibility(CollectionUtils.isEmpty(cards) ? View.GONE : View.VISIBLE);

        card_recycler_view.setLayoutManager(new LinearLayoutManager(this));

        card_recycler_view.setAdapter(new BaseQuickAdapter(R.layout.layout_virtual_card, cards) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // The adapter is raw, so each item arrives as Object and is cast to CardsBean
                // here.
                convertCard(helper, (OrderDetailBean.CardsBean) item);
            }

            // Each card row shows two pairs: the card key with the card number, and the password
            // key with the password.
            protected void convertCard(BaseViewHolder helper, OrderDetailBean.CardsBean item) {
                helper.setText(R.id.tv_card_number, item.getCardKey());
                helper.setText(R.id.tv_card, item.getCardNo());
                helper.setText(R.id.tv_pwd_number, item.getPasswordKey());
                helper.setText(R.id.tv_pwd, item.getPassword());
            }
        });
    }

    private void showContracts(List<OrderDetailBean.ContractDtoListBean> contracts) {
        // Clearing first keeps repeated loads from stacking duplicate links. Each contract then
        // becomes one clickable TextView, in list order.
        mLlAgreement.removeAllViews();
        for (int i = 0; i < contracts.size(); i++) {
            final OrderDetailBean.ContractDtoListBean contract = contracts.get(i);
            View view = createContractView(contract);
            mLlAgreement.addView(view);
        }
    }

    /**
     * Builds a link-coloured label with the contract name inside 《》, 15sp text and a 5px left
     * margin. Tapping it passes the contract's URL to openWebView.
     */
    private View createContractView(final OrderDetailBean.ContractDtoListBean contract) {
        TextView textView = new TextView(this);
        textView.setText("《" + contract.getContractName() + "》");
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColorStateList(R.color.colorPrimary));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 0, 0, 0);
        textView.setLayoutParams(layoutParams);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported to VdsAgent before it is handled.
                VdsAgent.onClick(this, v);

                openWebView(contract.getContractUrl());
            }
        });
        return textView;
    }

    /**
     * Left empty because progress is shown through mLoadingLayout instead.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(String msg, String type) {
        // Only the exact message "网络不可用" selects status 3; every other message selects status 2.
        // In both cases a reload listener re-requests the same loanId, and the message is also
        // shown as a toast.
        if ("网络不可用".equals(msg)) {
            mLoadingLayout.setErrorText(msg).setStatus(3);
        } else {
            mLoadingLayout.setErrorText(msg).setStatus(2);
        }

        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadOrderDetail(loanId);
            }
        });
        ToastUtil.showToast(msg);
    }

    @Override
    public void showEmptyState() {
        // In this screen this callback means receipt was confirmed. It shows a toast, posts
        // ConfirmReceiveProductEvent for other listeners and closes the screen.
        ToastUtil.showToast("收货成功");
        EventUtils.post(new ConfirmReceiveProductEvent());
        finish();
    }
}
