/*
 * Shows the details of one mall order. start() puts the order id in the Intent extra
 * "ARG_ORDER_ID", and initData reads it back and asks MallOrderPresenter to load the detail. The
 * presenter hands the result to showOrderDetail, which fills in the delivery, order, amount and
 * first-product views, then the logistics section, and then appends a footer to the outer layout.
 * The copy buttons put the displayed order or tracking number on the clipboard and show a toast.
 * The loading and error callbacks do nothing.
 */
package com.jalrotro.jdx.ui.installment.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.ui.installment.bean.MallOrderDetailBean;
import com.jalrotro.jdx.ui.installment.contract.MallOrderContract;
import com.jalrotro.jdx.ui.installment.presenter.MallOrderPresenter;
import com.jalrotro.jdx.util.CollectionUtils;
import com.jalrotro.jdx.util.NumberFormatUtils;
import com.jalrotro.jdx.util.TextUtils;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.widget.CardView;

/**
 * Acts as the View of MallOrderContract, and all display work runs through showOrderDetail once
 * the presenter delivers a MallOrderDetailBean.
 */
public class MallOrderDetailActivity extends BaseActivity implements MallOrderContract.View {

    @BindView(R.id.user_info_text)
    TextView userInfoText;
    @BindView(R.id.location_text)
    TextView locationText;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.product_image)
    ImageView productImage;
    @BindView(R.id.product_name_text)
    TextView productNameText;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.order_num_text)
    TextView orderNumText;
    @BindView(R.id.copy_order_num_text)
    TextView copyOrderNumText;
    @BindView(R.id.order_time_text)
    TextView orderTimeText;
    @BindView(R.id.order_money_text)
    TextView orderMoneyText;
    @BindView(R.id.freight_text)
    TextView freightText;
    @BindView(R.id.discounts_money_text)
    TextView discountsMoneyText;
    @BindView(R.id.pay_type_text)
    TextView payTypeText;
    @BindView(R.id.real_pay_text)
    TextView realPayText;
    @BindView(R.id.transport_name_text)
    TextView transportNameText;
    @BindView(R.id.transport_num_text)
    TextView transportNumText;
    @BindView(R.id.copy_transport_num_text)
    TextView copyTransportNumText;
    @BindView(R.id.transport_normal_layout)
    LinearLayout transportNormalLayout;
    @BindView(R.id.transport_card_layout)
    LinearLayout transportCardLayout;
    @BindView(R.id.product_arg_text)
    TextView productArgText;
    @BindView(R.id.product_num_text)
    TextView productNumText;
    @BindView(R.id.order_total_money_text)
    TextView order_total_money_text;
    @BindView(R.id.layout_transport)
    LinearLayout layout_transport; //物流单号
    /**
     * addFooter appends its inflated footer to the end of this container.
     */
    @BindView(R.id.outer_layout)
    LinearLayout outer_layout;//外部大布局
    /**
     * Holds the most recently inflated footer, and each showOrderDetail call replaces it with a
     * newly inflated one.
     */
    private View footerView;


    private MallOrderPresenter presenter;
    /**
     * Set to -1 when the launching Intent has no ARG_ORDER_ID extra, which then suppresses
     * loading.
     */
    private long orderId;


    /**
     * The extra key used here must match the one initData reads, or the screen opens with orderId
     * -1 and loads nothing.
     */
    public static void start(Context context, long orderId) {
        context.startActivity(new Intent(context, MallOrderDetailActivity.class)
                .putExtra("ARG_ORDER_ID", orderId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_detail;
    }

    @Override
    public void initPresenter() {
        // The presenter is created here instead of coming from BaseActivity's generic type, and
        // attachView is what lets its result reach showOrderDetail.
        presenter = new MallOrderPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        mToolBar.setTitle("订单详情");
        orderId = getIntent().getLongExtra("ARG_ORDER_ID", -1);
        // Only positive ids trigger a load, so a missing extra (-1) or 0 leaves the views as they
        // were inflated.
        if (orderId > 0) {
            presenter.loadOrderDetail(orderId);
        }
    }

    @Override
    public void showOrderDetail(MallOrderDetailBean bean) {
        // Each section is filled only when its part of the bean is non-null, so a missing part
        // leaves those views unchanged.
        MallOrderDetailBean.DeliveryInfoBean deliveryInfo = bean.getDeliveryInfo();
        if (deliveryInfo != null) {
            // Shows the receiver name and the result of Tool.maskPhone on the mobile, separated by
            // two spaces.
            userInfoText.setText(deliveryInfo.getReceiveUsername() + "  " + Tool.maskPhone(deliveryInfo.getReceiveMobile()));
            locationText.setText(deliveryInfo.getReceiveAddress());
        }
        MallOrderDetailBean.OrderInfoBean orderInfo = bean.getOrderInfo();
        if (orderInfo != null) {
            dateText.setText(orderInfo.getCreateDate());
            // Shows the first product's skuPrice, but only inside the orderInfo branch, so with no
            // order info moneyText stays untouched even when products exist.
            if (bean.getShoppingInfo() != null && !CollectionUtils.isEmpty(bean.getShoppingInfo().getProductInfoList())) {
                moneyText.setText(formatPrice(bean.getShoppingInfo().getProductInfoList().get(0).getSkuPrice()));
            }
            orderNumText.setText(String.valueOf(orderInfo.getOrderNo()));
            // The listener copies whatever orderNumText shows at click time, which is the order
            // number set just above.
            copyOrderNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    TextUtils.copyText(mContext, orderNumText.getText());
                    showCopySuccess();
                }
            });
            orderTimeText.setText(orderInfo.getCreateDate());
            orderMoneyText.setText(formatPrice(orderInfo.getTotalMoney()));
            // The freight arrives as a string. For example, "8.00" parses to more than 0 and shows
            // as "￥8.00", while "0" or an empty value shows the free-shipping label.
            if (!android.text.TextUtils.isEmpty(orderInfo.getLogisticsPrice()) && Double.parseDouble(orderInfo.getLogisticsPrice()) > 0) {
                freightText.setText("￥" + orderInfo.getLogisticsPrice());
            } else {
                freightText.setText("免运费");
            }
            // The discount is shown as "-" followed by the formatPrice result, so it reads as a
            // deduction.
            discountsMoneyText.setText("-" + formatPrice(orderInfo.getDiscountedPrice()));
            String paymentTypeText = orderInfo.getPaymentTypeText();
            // A null or empty payment type shows the unpaid label instead of a blank.
            if (android.text.TextUtils.isEmpty(paymentTypeText)) {
                payTypeText.setText("未支付");
            } else {
                payTypeText.setText(paymentTypeText);
            }
            realPayText.setText(formatPrice(orderInfo.getPaidAmount()));
            statusText.setText(orderInfo.getOrderStatus());
            // The total uses NumberFormatUtils.formatTotal rather than formatPrice, and the label
            // text goes before it.
            order_total_money_text.setText("合计：" + NumberFormatUtils.formatTotal(orderInfo.getTotalMoney()));
        }
        // Only the first product in the list is displayed, and any further entries are ignored.
        if (bean.getShoppingInfo() != null && !CollectionUtils.isEmpty(bean.getShoppingInfo().getProductInfoList())) {
            MallOrderDetailBean.ShoppingInfoBean.ProductInfoListBean product = bean.getShoppingInfo().getProductInfoList().get(0);
            Tool.loadImage((Context) mContext, product.getImage(), productImage);
            productNameText.setText(product.getSkuName());
            productArgText.setText(product.getSpecificationDesc());
            // The quantity is shown with an "x" prefix, for example 2 becomes "x2".
            productNumText.setText("x" + String.valueOf(product.getSkuNumber()));
        }

        showLogistics(bean.getLogisticsInfoResp());
        // Runs on every showOrderDetail call, so each call adds one more footer to outer_layout.
        addFooter();

    }

    /**
     * With a null root, the footer's root layout attributes are not turned into layout params, so
     * addView applies outer_layout's default params.
     */
    private void addFooter() {
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_footer, null);
        outer_layout.addView(footerView);
    }

    private void showCopySuccess() {
        ToastUtil.show("复制成功");
    }

    /**
     * The loading and error callbacks are empty, so a failed load shows nothing on this screen.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(String error, String msg) {

    }

    /**
     * Puts the yuan sign in front of NumberFormatUtils' formatting, for example a result of
     * "12.50" becomes "￥12.50".
     */
    private String formatPrice(double price) {
        return "￥" + NumberFormatUtils.formatPrice(price);
    }

    /**
     * A null logistics bean hides the whole transport section. Otherwise the send type picks
     * between the tracking-number view and the card list.
     */
    private void showLogistics(MallOrderDetailBean.LogisticsInfoRespBean bean) {
        if (bean == null) {
            layout_transport.setVisibility(View.GONE);
            return;
        } else {
            layout_transport.setVisibility(View.VISIBLE);
            // Type 0 shows company and tracking number, and type 1 shows cards. Any other value
            // makes the container visible but leaves both inner layouts as they were.
            switch (bean.getSendType()) {
                case 0: {
                    transportNormalLayout.setVisibility(View.VISIBLE);
                    transportCardLayout.setVisibility(View.GONE);
                    transportNameText.setText(bean.getLogisticsCompany());
                    transportNumText.setText(bean.getLogisticsNo());
                    copyTransportNumText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Copies the tracking number displayed at click time.
                            TextUtils.copyText(mContext, transportNumText.getText().toString());
                            showCopySuccess();
                        }
                    });
                }
                break;
                case 1: {
                    transportNormalLayout.setVisibility(View.GONE);
                    transportCardLayout.setVisibility(View.VISIBLE);
                    // Clears earlier cards first, so showing the detail again does not duplicate
                    // them.
                    if (transportCardLayout.getChildCount() > 0) {
                        transportCardLayout.removeAllViews();
                    }
                    // A null or empty card list leaves the card section visible but empty.
                    if (!CollectionUtils.isEmpty(bean.getShopOrderSkuCardInfos())) {
                        for (MallOrderDetailBean.LogisticsInfoRespBean.ShopOrderSkuCardInfosBean cardBean : bean.getShopOrderSkuCardInfos()) {
                            // Adds one CardView per entry, carrying that entry's card number and
                            // password.
                            CardView cardView = new CardView(mContext);
                            cardView.setNum(cardBean.getCardNo());
                            cardView.setPassword(cardBean.getCardPassword());
                            transportCardLayout.addView(cardView);
                        }
                    }
                }
                break;
            }
        }
    }

}
