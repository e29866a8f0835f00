/*
 * Shows an order for review before purchase, built from a UserReceiveAddressDtoParams passed in
 * the launch intent, and lets the user change the delivery address or pick a coupon before
 * submitting. initViews reads the params and hands them to showOrderInfo, which computes quantity
 * × unit price plus postage and keeps it as both repaymentAmount and amountBeforeCoupon. The
 * address and coupon screens return through onActivityResult, which edits the same params object
 * and recomputes the amount. Submit passes that object to the presenter, and showConfirmInfo opens
 * the pay-method screen with the order id and repaymentAmount.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.installment.bean.AddressItemBean;
import com.jalrotro.xjx.ui.installment.bean.MallOrderConfirmBean;
import com.jalrotro.xjx.ui.installment.bean.SelectPayIntentParams;
import com.jalrotro.xjx.ui.installment.bean.UserReceiveAddressDtoParams;
import com.jalrotro.xjx.ui.installment.contract.OrderConfirmContract;
import com.jalrotro.xjx.ui.installment.presenter.OrderConfirmPresenter;
import com.jalrotro.xjx.ui.my.activity.CouponActivity;
import com.jalrotro.xjx.ui.my.bean.CouponNewBean;
import com.jalrotro.xjx.util.CalcUtils;
import com.jalrotro.xjx.util.NumberFormatUtils;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.loading.LoadingLayout;

/**
 * 确认订单
 */

public class OrderConfirmationActivity extends BaseActivity<OrderConfirmPresenter> implements OrderConfirmContract.View {

    @BindView(R.id.repayment_amount_text)
    TextView repayment_amount_text;
    @BindView(R.id.price_text)
    TextView price_text;
    @BindView(R.id.product_name_text)
    TextView product_name_text;
    @BindView(R.id.purchaser_address_text)
    TextView purchaser_address_text;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.user_info_text)
    TextView user_info_text;
    //商品详情参数
    @BindView(R.id.tv_specification_desc)
    TextView tv_specification_desc;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.iv_product)
    ImageView iv_product;
    @BindView(R.id.tv_postage)
    TextView tv_postage;
    @BindView(R.id.tv_buy_number)
    TextView tv_buy_number;
    @BindView(R.id.tv_discounts)
    TextView tv_discounts;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_coupon_num)
    TextView tv_coupon_num;

    /**
     * Either the free-shipping label or the postage formatted as a number, set once in
     * showOrderInfo.
     */
    private String postageText;
    private String repaymentAmount;//还款金额
    /**
     * Fixed base for coupon subtraction, so choosing another coupon never stacks on a previous
     * discount.
     */
    private String amountBeforeCoupon;
    /**
     * Read from the intent in initViews, then mutated by showOrderInfo and onActivityResult; it is
     * the object sent on submit.
     */
    private UserReceiveAddressDtoParams orderParams;


    /**
     * The params travel as a Serializable extra under "PRODUCT_ID", the key initViews reads back.
     */
    public static void launch(Context context, UserReceiveAddressDtoParams params) {
        Intent pIntent = new Intent(context, OrderConfirmationActivity.class);
        pIntent.putExtra("PRODUCT_ID", params);
        context.startActivity(pIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initPresenter() {
        // Lets presenter callbacks such as showLoading, showError and showConfirmInfo reach this
        // activity.
        mPresenter.attachView(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle(true, v -> onBackPressed(), "订单确认");
        orderParams = (UserReceiveAddressDtoParams) getIntent().getSerializableExtra("PRODUCT_ID");
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        // If StringUtil.isEmpty reports the params as empty, the error state is shown and no order
        // fields are filled.
        if (!StringUtil.isEmpty(orderParams)) {
            mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
            showOrderInfo(orderParams);
        } else {
            mLoadingLayout.setErrorText("数据异常").setStatus(LoadingLayout.ERROR);
        }
        // Tapping reload in the error state closes the screen instead of retrying.
        mLoadingLayout.setOnReloadListener(this::onCloseClick);

    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Fills the page from the params and writes the address id, an empty coupon id (until a coupon
     * is picked) and the amount due back into the same object that submit sends.
     */
    public void showOrderInfo(UserReceiveAddressDtoParams params) {
        user_info_text.setText(params.getUserName() + " " + StringUtil.formatPhone(params.getPhone()));
        purchaser_address_text.setText(params.getUserReceiveAddressDto().getFullAddress());
        product_name_text.setText(params.getProductName());
        // Spec parts joined by "||" are shown joined by ";", e.g. "Red||XL" becomes "Red;XL".
        tv_specification_desc.setText(params.getSpecificationDesc().replace("||", ";"));

        String priceValue = NumberFormatUtils.formatNumber(params.getProductPrice());
        price_tv.setText("¥" + priceValue);
        // A plain string comparison: only exactly "0" shows the free label, so "0.00" is formatted
        // as a number, and non-numeric postage makes parseDouble throw.
        if (params.getPostage().equals("0")) {
            postageText = "免运费";
        } else {
            postageText = NumberFormatUtils.formatNumber(Double.parseDouble(params.getPostage()));
        }
        tv_postage.setText(postageText);
        Tool.loadImage(this, params.getImageUrl(), iv_product);
        tv_buy_number.setText("x" + params.getBuyNumber());
        params.setUserAddressId(params.getUserReceiveAddressDto().getAddressId());
        //设置优惠券为空
        params.setCouponId("");
        //总价
        String computePrice = CalcUtils.multiply(NumberFormatUtils.formatNumber(params.getBuyNumber()), priceValue, 2);
        price_text.setText("¥" + computePrice);
        // Adds postage to the total, e.g. 199.00 + 10 gives 209.00; a postage of "0" leaves it
        // unchanged.
        repaymentAmount = CalcUtils.add(computePrice, params.getPostage(), 2);
        amountBeforeCoupon = repaymentAmount;
        repayment_amount_text.setText("¥" + repaymentAmount);
        //实际支付金额
        orderParams.setProductPrice(Double.parseDouble(repaymentAmount));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code passed to AddressManagerActivity.start. The order goes to
        // the picked address.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            //选中的收货地址
            AddressItemBean itemBean = data.getParcelableExtra("RESULT_ARGUMENT_ADDRESS");
            orderParams.setUserAddressId(itemBean.getId());
            // Sets both the top-level id and the nested address id so the two stay in agreement.
            orderParams.getUserReceiveAddressDto().setAddressId(itemBean.getId());
            purchaser_address_text.setText(itemBean.getFullAddress());
            user_info_text.setText(itemBean.getUserName() + " " + itemBean.getPhone());
        } else if (requestCode == CouponActivity.REQUEST_SELECT && resultCode == Activity.RESULT_OK) {
            //选中的优惠券
            CouponNewBean couponNewBean = (CouponNewBean) data.getSerializableExtra("ARG_COUPON_BEAN");
            orderParams.setCouponId(couponNewBean.getId());
            tv_discounts.setText("-¥" + couponNewBean.getMoney());
            // Subtracts from the amount before any coupon, so only the latest coupon applies.
            repaymentAmount = CalcUtils.subtract(amountBeforeCoupon, couponNewBean.getMoney(), 2);
            // E.g. a 209.00 base with a 20 coupon shows 189.00; then picking a 30 coupon shows
            // 179.00.
            repayment_amount_text.setText("¥" + repaymentAmount);
        }
    }

    @OnClick({R.id.submit_btn, R.id.ll_address, R.id.select_coupon_layout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // The presenter answers through showConfirmInfo on success or showError on
                // failure.
                mPresenter.loadOrderConfirm(orderParams);
                break;
            case R.id.ll_address:
                // Request code 1000 is the one onActivityResult checks for the address result.
                AddressManagerActivity.start(this, 1000);
                break;
            case R.id.select_coupon_layout:
                // Passes the current amount, which already includes any applied coupon; the result
                // returns under CouponActivity.REQUEST_SELECT.
                CouponActivity.start(this, Double.parseDouble(repaymentAmount));
                break;
            default:
                break;
        }

    }

    @Override
    public void showLoading(String title) {
        App.loadingDefault(mContext);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String message, String code) {
        ToastUtil.showToast(message);
    }

    /**
     * 创建订单成功
     */
    @Override
    public void showConfirmInfo(MallOrderConfirmBean data) {
        // A null result leaves the user on this screen with nothing changed.
        if (data != null) {
            //跳转到 选择支付方式的界面
            SelectPayIntentParams intentParams = new SelectPayIntentParams();
            // The pay screen receives repaymentAmount, which includes any coupon discount.
            intentParams.setMoney(Double.parseDouble(repaymentAmount));
            intentParams.setOrderId(data.getOrderId());
            SelectPayWayActivity.start(this, intentParams);
            // Closes this screen so going back from the pay screen does not show the submitted
            // form again.
            finish();
        }
    }
}
