/*
 * Shows an order before it is placed and lets the buyer change the delivery address and pick a
 * coupon before submitting. start passes a UserReceiveAddressDtoParams under "PRODUCT_ID".
 * initView reads it, and showOrderInfo fills the views and computes the payable amount, which is
 * kept in amount and also written back into the params as the product price. onActivityResult
 * updates the params from the address and coupon screens, and the submit button sends the params
 * to the presenter. showOrderConfirm then opens the payment screen with amount and the returned
 * order id.
 */
package com.jalrotro.jdx.ui.installment.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.ui.installment.bean.AddressItemBean;
import com.jalrotro.jdx.ui.installment.bean.MallOrderConfirmBean;
import com.jalrotro.jdx.ui.installment.bean.SelectPayIntentParams;
import com.jalrotro.jdx.ui.installment.bean.UserReceiveAddressDtoParams;
import com.jalrotro.jdx.ui.installment.contract.OrderConfirmContract;
import com.jalrotro.jdx.ui.installment.presenter.OrderConfirmPresenter;
import com.jalrotro.jdx.ui.my.activity.CouponActivity;
import com.jalrotro.jdx.ui.my.bean.CouponNewBean;
import com.jalrotro.jdx.util.CalcUtils;
import com.jalrotro.jdx.util.NumberFormatUtils;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.widget.loading.LoadingLayout;

/**
 * 项目：jdx
 * 描述：订单确认界面
 */

public class OrderConfirmationActivity extends
        BaseActivity<OrderConfirmPresenter> implements OrderConfirmContract.View {

    @BindView(R.id.user_info_text)
    TextView user_info_text;
    @BindView(R.id.purchaser_address_text)
    TextView purchaser_address_text;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.product_name_text)
    TextView product_name_text;
    @BindView(R.id.price_text)
    TextView price_text;
    @BindView(R.id.repayment_amount_text)
    TextView repayment_amount_text;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Shared by every handler: read from the intent, changed by showOrderInfo and
     * onActivityResult, and sent by the submit button.
     */
    private UserReceiveAddressDtoParams addressParams;
    /**
     * The payable total as a two-decimal string from CalcUtils; read when the coupon screen is
     * launched and by showOrderConfirm.
     */
    private String amount;


    @BindView(R.id.tv_discounts)
    TextView tv_discounts;
    @BindView(R.id.tv_specification_desc)
    TextView tv_specification_desc;
    @BindView(R.id.iv_product)
    ImageView iv_product;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.tv_postage)
    TextView tv_postage;
    @BindView(R.id.tv_buy_number)
    TextView tv_buy_number;
    
    public static void start(Context context, UserReceiveAddressDtoParams product) {
        Intent intent = new Intent(context, OrderConfirmationActivity.class);
        intent.putExtra("PRODUCT_ID", product);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initData() {
        mPresenter.attachView(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void initView() {
        mTitle.setTitleWithBack(true, v -> onBackPressed(), "订单确认");
        addressParams = (UserReceiveAddressDtoParams) getIntent().getSerializableExtra("PRODUCT_ID");

        // 4: 加载中
        mLoadingLayout.setStatus(4);
        // Without params only the error state is shown and no order fields are filled, so amount
        // stays null.
        if (!StringUtil.isEmpty(addressParams)) {
            // 0: 成功
            mLoadingLayout.setStatus(0);
            showOrderInfo(addressParams);
        } else {
            // 2: 错误
            mLoadingLayout.setErrorText("数据异常").setStatus(2);
        }

        // Reload on the error state closes the screen instead of retrying.
        mLoadingLayout.setOnReloadListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * 展示订单信息
     */
    public void showOrderInfo(UserReceiveAddressDtoParams addressParams) {
        user_info_text.setText(addressParams.getUserName() + " " + StringUtil.formatPhone(addressParams.getPhone()));
        purchaser_address_text.setText(addressParams.getUserReceivwAddressDto().getFullAddress());
        product_name_text.setText(addressParams.getProductName());

        // Specification parts separated by "||" are displayed separated by ";", so "A||B" shows as
        // "A;B".
        tv_specification_desc.setText(addressParams.getSpecificationDesc().replace("||", ";"));

        String format = NumberFormatUtils.format(addressParams.getProductPrice());
        price_tv.setText("¥" + format);
        // Only the exact string "0" shows 免运费; any other value, "0.00" included, is parsed as a
        // double and shown formatted.
        if (addressParams.getPostage().equals("0")) {
            postageText = "免运费";
        } else {
            postageText = NumberFormatUtils.format(Double.parseDouble(addressParams.getPostage()));
        }

        tv_postage.setText(postageText);

        Tool.loadImage((Context) this, addressParams.getImageUrl(), iv_product);

        tv_buy_number.setText("x" + addressParams.getBuyNumber());
        // The order's address id starts as the id of the address the screen was opened with.
        addressParams.setUserAddressId(addressParams.getUserReceivwAddressDto().getAddressId());
        // No coupon until one is picked.
        addressParams.setCouponId("");


        String number = NumberFormatUtils.format(addressParams.getBuyNumber());
        // Unit price times quantity gives the goods total, then postage is added to get amount;
        // for example a price of 99.5, a quantity of 2 and postage "10" give 199.00 and then
        // 209.00.
        String totalPrice = CalcUtils.multiply(number, format, 2);

        price_text.setText("¥" + totalPrice);

        amount = CalcUtils.add(totalPrice, addressParams.getPostage(), 2);
        repayment_amount_text.setText("¥" + amount);

        // From here on the params' product price holds the pre-coupon payable total, which
        // onActivityResult uses as the base for coupon deductions.
        this.addressParams.setProductPrice(Double.parseDouble(amount));

    }

    /**
     * Written and read only inside showOrderInfo.
     */
    private String postageText;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code passed to AddressManagerActivity.start. The order goes to the
        // picked address.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The address picker returns a parcelable AddressItemBean; both the order's address id
            // and the nested DTO's id are updated so that they stay equal.
            AddressItemBean result = data.getParcelableExtra("RESULT_ARGUMENT_ADDRESS");
            addressParams.setUserAddressId(result.getId());
            addressParams.getUserReceivwAddressDto().setAddressId(result.getId());
            purchaser_address_text.setText(result.getDetailAddress());
            // Unlike showOrderInfo, the phone number is shown here as returned, without
            // formatPhone.
            user_info_text.setText(result.getUsername() + " " + result.getMobile());
        } else if (requestCode == REQUEST_CODE_CHOICE_COUPON && resultCode == RESULT_OK) {
            CouponNewBean bean = (CouponNewBean) data.getSerializableExtra("ARG_COUPON_BEAN");
            // The base is always the pre-coupon total, so another coupon replaces the earlier
            // deduction instead of stacking on it. A 209.00 total with a 20 coupon gives 189.00,
            // and switching to a 30 coupon then gives 179.00.
            addressParams.setCouponId(bean.getId());
            tv_discounts.setText("-¥" + bean.getMoney());
            // Each returned coupon is subtracted from the pre-coupon total, and the result later goes
            // to CouponActivity and the payment page.
            String subtract = CalcUtils.subtract(String.valueOf(addressParams.getProductPrice()), bean.getMoney(), 2);
            amount = subtract;
            repayment_amount_text.setText("¥" + amount);
        }
    }

    /**
     * onActivityResult matches this code to tell coupon results apart from the address result with
     * code 1000.
     */
    private static final int REQUEST_CODE_CHOICE_COUPON = 0x0001;

    @OnClick({R.id.submit_btn, R.id.ll_address, R.id.select_coupon_layout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // Sends the current params, including any address or coupon chosen since the
                // screen opened.
                mPresenter.confirmProducts(addressParams);
                break;
            case R.id.ll_address:
                AddressManagerActivity.start(mContext, 1000);
                break;
            case R.id.select_coupon_layout:
                // Passes the current amount, which after a coupon is already the discounted
                // figure.
                CouponActivity.start(this, Double.parseDouble(amount));
                break;
        }
    }


    @Override
    public void showLoading(String msg) {
        App.loadingDefault(mContext);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        ToastUtil.showToast(code);
    }


    @Override
    public void showOrderConfirm(MallOrderConfirmBean bean) {
        // A null result leaves this screen open and opens nothing.
        if (bean != null) {
            SelectPayIntentParams args = new SelectPayIntentParams();
            // The payment screen receives the post-coupon amount, and this screen finishes so that
            // going back skips it.
            args.setMoney(Double.parseDouble(amount));
            args.setOrderId(bean.getShopOrderId());
            SelectPayWayActivity.start(OrderConfirmationActivity.this, args);
            finish();
        }
    }

}
