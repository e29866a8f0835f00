/*
 * Shows one mall order. The static start method puts the order id into an intent, and initViews
 * reads it back and, for a positive id, asks the presenter created in initPresenter to load the
 * detail. showOrderDetail receives the detail. It fills the delivery, order and first-product
 * sections, picks a physical or virtual-card logistics layout and appends a footer. The loading
 * and error callbacks are empty, so a failed or skipped load leaves the layout's default content
 * on screen.
 */
package com.jalrotro.xjx.ui.installment.activity;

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
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.installment.bean.MallOrderDetailBean;
import com.jalrotro.xjx.ui.installment.contract.MallOrderContract;
import com.jalrotro.xjx.ui.installment.presenter.MallOrderPresenter;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.NumberFormatUtils;
import com.jalrotro.xjx.util.TextUtils;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.CardView;

public class MallOrderDetailActivity extends BaseActivity implements MallOrderContract.View {

    /**
     * Extra key shared by start and initViews; both must use it for the id to arrive.
     */
    private static final String ARG_ORDER_ID = "ARG_ORDER_ID";

    @BindView(R.id.user_info_text)
    TextView userInfoText;
    @BindView(R.id.location_text)
    TextView locationText;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.order_num_text)
    TextView orderNumText;
    @BindView(R.id.copy_order_num_text)
    TextView copyOrderNumText;
    @BindView(R.id.order_time_text)
    TextView orderTimeText;
    @BindView(R.id.real_pay_text)
    TextView realPayText;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.product_image)
    ImageView productImage;
    @BindView(R.id.product_arg_text)
    TextView productArgText;
    @BindView(R.id.product_num_text)
    TextView productNumText;
    @BindView(R.id.product_name_text)
    TextView productNameText;
    @BindView(R.id.transport_card_layout)
    LinearLayout transportCardLayout;
    @BindView(R.id.order_money_text)
    TextView orderMoneyText;
    @BindView(R.id.freight_text)
    TextView freightText;
    @BindView(R.id.discounts_money_text)
    TextView discountsMoneyText;
    @BindView(R.id.pay_type_text)
    TextView payTypeText;

    @BindView(R.id.outer_layout)
    LinearLayout outer_layout;
    /**
     * Footer inflated by addFooterView; each call points this reference at the newest footer.
     */
    private View footerView;

    @BindView(R.id.transport_num_text)
    TextView transportNumText;
    @BindView(R.id.copy_transport_num_text)
    TextView copyTransportNumText;
    @BindView(R.id.transport_name_text)
    TextView transportNameText;
    @BindView(R.id.order_total_money_text)
    TextView order_total_money_text;
    /**
     * This screen's own presenter, created and attached in initPresenter and used to load the
     * detail.
     */
    private MallOrderPresenter mallOrderPresenter;

    private long orderId;
    @BindView(R.id.transport_normal_layout)
    LinearLayout transportNormalLayout;
    @BindView(R.id.layout_transport)
    LinearLayout layout_transport;

    /**
     * Launches this screen for one order id; an id of zero or below is passed along but never
     * loaded.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, MallOrderDetailActivity.class);
        intent.putExtra(ARG_ORDER_ID, orderId);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_detail;
    }

    @Override
    public void initPresenter() {
        mallOrderPresenter = new MallOrderPresenter();
        mallOrderPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("订单详情");
        // A missing extra yields -1, and any id of zero or below skips the load, leaving the
        // screen unfilled.
        orderId = getIntent().getLongExtra(ARG_ORDER_ID, -1);
        if (orderId > 0) {
            mallOrderPresenter.loadMallOrderDetail(orderId);
        }
    }

    @Override
    public void showOrderDetail(MallOrderDetailBean detailBean) {
        //收获地址
        MallOrderDetailBean.DeliveryInfoBean deliveryInfo = detailBean.getDeliveryInfo();
        // Without delivery info, the receiver and address views keep their layout defaults.
        if (deliveryInfo != null) {
            // Shows the receiver name and the phone as formatted by Tool.formatPhone, separated by
            // two spaces.
            userInfoText.setText(deliveryInfo.getReceiver() + "  " + Tool.formatPhone(deliveryInfo.getPhone()));
            locationText.setText(deliveryInfo.getAddress());
        }

        //订单信息
        MallOrderDetailBean.OrderInfoBean orderInfo = detailBean.getOrderInfo();
        // Every order field below, including the copy listener and the total, is set only when
        // order info is present.
        if (orderInfo != null) {
            dateText.setText(orderInfo.getCreateTime());//下单时间
            // Set only when shopping info has at least one product, because item 0 is read
            // directly.
            if (detailBean.getShoppingInfo() != null && !CollectionUtils.isEmpty(detailBean.getShoppingInfo().getProductInfoList())) {
                moneyText.setText(formatMoney(detailBean.getShoppingInfo().getProductInfoList().get(0).getPrice()));//购物金额
            }
            orderNumText.setText(orderInfo.getOrderNo());//订单编号
            // The copy button copies whatever orderNumText shows at tap time, which is the order
            // number set just above.
            copyOrderNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    TextUtils.copyToClipboard(mActivity, orderNumText.getText());
                    showCopySuccess();
                }
            });
            // The creation time is shown both here and in dateText above.
            orderTimeText.setText(orderInfo.getCreateTime());//下单时间
            orderMoneyText.setText(formatMoney(orderInfo.getTotalAmount()));//订单金额

            // Zero or negative freight shows free shipping.
            if (orderInfo.getFreight() > 0) {
                freightText.setText(formatMoney(orderInfo.getFreight()));//运费
            } else {
                freightText.setText("免运费");//免运费
            }
            // The discount always gets a leading minus in front of the formatted amount, even when
            // it is zero.
            discountsMoneyText.setText("-" + formatMoney(orderInfo.getDiscountedPrice()));//优惠
            String remark = orderInfo.getRemark();
            // A null or empty remark shows 未支付; any other remark is shown as the payment method.
            if (android.text.TextUtils.isEmpty(remark)) {
                payTypeText.setText("未支付");//支付方式
            } else {
                payTypeText.setText(remark);//支付方式
            }

            realPayText.setText(formatMoney(orderInfo.getPayAmount()));//支付金额
            statusText.setText(orderInfo.getPayType());//订单状态

            // The total uses formatPrice behind a 合计： label instead of formatMoney, so this class
            // adds no ￥ prefix to it.
            order_total_money_text.setText("合计：" + NumberFormatUtils.formatPrice(orderInfo.getTotalAmount()));
        }

        //商品信息
        if (detailBean.getShoppingInfo() != null && !CollectionUtils.isEmpty(detailBean.getShoppingInfo().getProductInfoList())) {
            // Only the first product in the list is shown; further products are not rendered.
            MallOrderDetailBean.ShoppingInfoBean.ProductInfoListBean shoppingInfo = detailBean.getShoppingInfo().getProductInfoList().get(0);
            //商品图片
            Tool.loadImage(mActivity, shoppingInfo.getLogo(), productImage);
            productNameText.setText(shoppingInfo.getName());//商品名称
            productArgText.setText(shoppingInfo.getSpec());//商品规格
            productNumText.setText("x" + String.valueOf(shoppingInfo.getCount()));//商品数量
        }
        //物流信息
        showLogistics(detailBean.getLogisticsInfo());
        // Runs on every showOrderDetail, so each call appends another footer to outer_layout.
        addFooterView();
    }

    private void addFooterView() {
        // Inflated with no parent, so the footer root's own layout_ attributes are not applied and
        // outer_layout supplies default layout params.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_footer, null);
        outer_layout.addView(footerView);

    }

    private void showCopySuccess() {
        ToastUtil.showToast("复制成功");
    }

    /**
     * Prefixes a full-width yen sign to the text that NumberFormatUtils.formatNumber returns for
     * the price.
     */
    private String formatMoney(double price) {
        return "￥" + String.valueOf(NumberFormatUtils.formatNumber(price));
    }

    /**
     * 展示物流信息
     */
    private void showLogistics(MallOrderDetailBean.LogisticsInfoRespBean logisticsInfo) {
        // Without logistics info, the whole transport section is hidden.
        if (logisticsInfo == null) {
            //没有物流信息
            layout_transport.setVisibility(View.GONE);
        } else {
            //渲染物流信息
            layout_transport.setVisibility(View.VISIBLE);
            // Status 0 shows the company and tracking number with a copy button, and status 1
            // lists virtual cards. Any other status leaves both sub-layouts as they were while the
            // section is visible.
            switch (logisticsInfo.getStatus()) {
                case 0: {//实体卡
                    transportNormalLayout.setVisibility(View.VISIBLE);
                    transportCardLayout.setVisibility(View.GONE);
                    transportNameText.setText(logisticsInfo.getCompany());
                    transportNumText.setText(logisticsInfo.getTrackingNo());
                    copyTransportNumText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Copies the displayed tracking number as a String at tap time.
                            TextUtils.copyToClipboard(mActivity, transportNumText.getText().toString());
                            showCopySuccess();
                        }
                    });
                    break;
                }
                case 1: {//虚拟卡
                    transportNormalLayout.setVisibility(View.GONE);
                    transportCardLayout.setVisibility(View.VISIBLE);
                    // Old cards are cleared so that rendering the same order again does not
                    // duplicate them.
                    if (transportCardLayout.getChildCount() > 0) {
                        transportCardLayout.removeAllViews();
                    }

                    //添加虚拟卡
                    if (!CollectionUtils.isEmpty(logisticsInfo.getSkuCards())) {
                        // One CardView is added per sku card, in list order.
                        for (MallOrderDetailBean.LogisticsInfoRespBean.ShopOrderSkuCardInfosBean cardInfosBean : logisticsInfo.getSkuCards()) {
                            CardView cardView = new CardView(mActivity);
                            cardView.setNum(cardInfosBean.getName());
                            cardView.setPassword(cardInfosBean.getImage());
                            transportCardLayout.addView(cardView);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Errors are ignored here, with no message and no retry, so the screen keeps whatever was
     * already filled in.
     */
    @Override
    public void showError(String errorMsg, String errorCode) {

    }
}
