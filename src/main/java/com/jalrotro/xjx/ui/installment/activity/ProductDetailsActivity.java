/*
 * Shows one mall product for installment purchase. The screen takes the item id and image url from
 * its launching intent and asks the presenter for the product detail. showProductDetail stores the
 * detail, fills the banner, the term grid and the first tab, and chains a specification request.
 * showProductConfig then ends the loading state, builds the specification dialog and preselects
 * the default address. The apply button needs a chosen specification, an address and a nonzero
 * item id. Applying sends ProductApplyParams; the reply opens OrderConfirmationActivity with
 * parameters assembled from this screen's fields, and several bus events close the screen.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.base.tab.BaseTabGroup;
import com.jalrotro.xjx.base.tab.FragmentHostTabGroup;
import com.jalrotro.xjx.dialog.InstallmentPlanDialog;
import com.jalrotro.xjx.dialog.MallProductDialog;
import com.jalrotro.xjx.events.BaseEvent;
import com.jalrotro.xjx.events.DefaultAddressEvent;
import com.jalrotro.xjx.events.LoginEvent;
import com.jalrotro.xjx.events.OrderConfirmSuccessEvent;
import com.jalrotro.xjx.events.OrderConfirmToDetailEvent;
import com.jalrotro.xjx.ui.installment.bean.AddressItemBean;
import com.jalrotro.xjx.ui.installment.bean.LoanApplyBean;
import com.jalrotro.xjx.ui.installment.bean.ProductApplyParams;
import com.jalrotro.xjx.ui.installment.bean.ProductConfigBean;
import com.jalrotro.xjx.ui.installment.bean.ProductDetailBean;
import com.jalrotro.xjx.ui.installment.bean.ProductMoney;
import com.jalrotro.xjx.ui.installment.bean.TermBean;
import com.jalrotro.xjx.ui.installment.bean.ToMallFragmentEvent;
import com.jalrotro.xjx.ui.installment.bean.ToMallOrderListEvent;
import com.jalrotro.xjx.ui.installment.bean.ToNormalPayEvent;
import com.jalrotro.xjx.ui.installment.bean.UserReceiveAddressDtoParams;
import com.jalrotro.xjx.ui.installment.contract.ProductDetailContract;
import com.jalrotro.xjx.ui.installment.fragment.ItemProductFragment;
import com.jalrotro.xjx.ui.installment.fragment.ItemSaleFragment;
import com.jalrotro.xjx.ui.installment.presenter.ProductDetailPresenter;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.DateUtils;
import com.jalrotro.xjx.util.EventUtils;
import com.jalrotro.xjx.util.StatusBarUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.TimeUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, so results arrive through the show methods below, and as the
 * XBanner adapter that fills each banner page in loadBanner.
 */
public class ProductDetailsActivity extends BaseActivity<ProductDetailPresenter> implements ProductDetailContract.View, XBanner.XBannerAdapter {

    @BindView(R.id.banner)
    XBanner mBanner;
    @BindView(R.id.ll_calculate_ok)
    LinearLayout mLlCalulateOk;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_money_calculate)
    TextView mTvMoneyCalculate;
    @BindView(R.id.ll_calculate)
    LinearLayout mLlCalculate;
    @BindView(R.id.tablayout)
    FragmentHostTabGroup mTabLayout;
    @BindView(R.id.btn_apply)
    Button mBtApply;
    @BindView(R.id.tv_product_money)
    TextView mTvProductMoney;
    @BindView(R.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_amount)
    TextView mAmount;
    @BindView(R.id.tv_product_amount)
    TextView mTvProductAmount;
    @BindView(R.id.tv_product_config)
    TextView mTvProductConfig;

    /**
     * Set true only by the specification dialog callback and never reset; it is one of the three
     * conditions in isApplyEnabled.
     */
    private boolean specificationSelected;
    /**
     * Set true either when showProductConfig finds a default address or when the address picker
     * returns a non-null address.
     */
    private boolean addressSelected;
    /**
     * Chooses where the apply click and buildOrderParams read address fields from: true reads
     * defaultReceiveAddress, false reads selectedAddress, so the chosen one must be non-null when
     * applying.
     */
    private boolean useDefaultAddress;
    /** 收货地址实体*/
    private AddressItemBean selectedAddress;

    /**
     * The extra keys written here are the ones initDetailData reads back from the intent.
     */
    public static void start(Context context, long skuId,long itemId,String productImageUrl) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("skuId",skuId).putExtra("itemId",itemId)
                .putExtra("productImageUrl", productImageUrl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    public void initPresenter() {
        // Hands this activity to the presenter so its results come back through showProductDetail,
        // showProductConfig, showLoanApply and showError.
        mPresenter.attachView(this);
    }

    /**
     * 注册eventBus
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Subscribe methods below only receive events between this register call and the
        // unregister in onDestroy.
        EventUtils.register(this);
    }

    /**
     * 解注册eventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Override
    public void initViews() {
        // initDetailData sets itemId, which the reload listener installed by initLoadingLayout
        // reuses for its retry request.
        initStatusBar();
        initDetailData();
        initLoadingLayout();
    }

    @BindView(R.id.statu_view)
    View statu_view;

    private void initStatusBar() {
        StatusBarUtil.setTransparentStatusBar(this);
        // In both branches the status placeholder view is sized; when the reported status bar
        // height is zero it is also painted grey.
        if (StatusBarUtil.getStatusBarHeight(this) != 0) {
            StatusBarUtil.getStatusBarHeight(this);
            StatusBarUtil.setStatusViewHeight(statu_view, this);
        } else {
            StatusBarUtil.setStatusViewHeight(statu_view, this);
            statu_view.setBackgroundColor(getResources().getColor(R.color.grey_maintext_color));
        }
    }

    private void initLoadingLayout() {
        // The layout stays in LOADING until showProductConfig sets SUCCESS or showError switches
        // it to an error state; a reload repeats the detail request for the same itemId.
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadProductDetail(itemId);
            }
        });
    }

    private List<TermBean> terms;

    private void initDetailData() {
        // Missing extras read as 0, and an itemId of 0 keeps isApplyEnabled false.
        if (!StringUtil.isNull(getIntent())) {
            getIntent().getLongExtra("skuId", 0L);
            itemId = getIntent().getLongExtra("itemId", 0L);
            productImageUrl = getIntent().getStringExtra("productImageUrl");
        }
        mPresenter.loadProductDetail(itemId);
        // Tab 0 holds ItemProductFragment and tab 1 ItemSaleFragment; the casts in the tab
        // listener and in refreshProductImages depend on this order.
        initTabs();
    }

    private void initTabs() {
        mTabLayout.setup(R.id.tab_content);
        mTabLayout.addTab(ItemProductFragment.class, null);
        mTabLayout.addTab(ItemSaleFragment.class, null);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabChangeListener(new BaseTabGroup.TabChangedListener() {
            @Override
            public void onTabChanged(int position) {
                // Content is pushed into the newly shown fragment only once productDetail has
                // loaded and the matching field is non-empty; before that, showProductDetail fills
                // the first tab itself.
                if (position == 0 && productDetail != null && !TextUtils.isEmpty(productDetail.getProductDetailImages())) {
                    refreshProductImages();
                } else if (position == 1 && productDetail != null && !TextUtils.isEmpty(productDetail.getSaleInfo())) {
                    ((ItemSaleFragment) mTabLayout.getCurrentFragment()).setSaleText(productDetail.getSaleInfo());
                }
            }
        });
    }

    /**
     * Splits the comma-separated image string, so "a.jpg,b.jpg" yields two entries; valid only
     * while tab 0 is current, because of the ItemProductFragment cast.
     */
    protected void refreshProductImages() {
        ((ItemProductFragment) (mTabLayout.getCurrentFragment())).setImages(productDetail.getProductDetailImages().split(","));
    }

    @BindView(R.id.term_recycler_view)
    RecyclerView term_recycler_view;

    /**
     * This handler and the next three close the screen when their event is posted; each runs on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMallFragment(ToMallFragmentEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNormalPay(ToNormalPayEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMallOrderList(ToMallOrderListEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderConfirmSuccess(OrderConfirmSuccessEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderConfirmToThis(OrderConfirmToDetailEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defaultAddress(DefaultAddressEvent event) {
        // Updates only the displayed text; addressSelected, useDefaultAddress and the stored
        // address objects stay as they were.
        address_text.setText(event.getAddress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(BaseEvent event) {
        // The parameter type is BaseEvent, so the instanceof check limits the detail reload to
        // LoginEvent, e.g. after the login started from the address row.
        if (event instanceof LoginEvent) {
            mPresenter.loadProductDetail(itemId);
        }
    }

    @BindView(R.id.address_text)
    TextView address_text;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择地址 结果返回
        if (requestCode == 100 && resultCode == RESULT_OK) {
            selectedAddress = (AddressItemBean) data.getParcelableExtra("RESULT_ARGUMENT_ADDRESS");
            address_text.setText(selectedAddress.getFullAddress());
            if (!StringUtil.isNull(selectedAddress)) {
                addressSelected = true;
            }
            useDefaultAddress = false;
            updateApplyButton();
        }
    }

    @OnClick({2131755472, 2131755357, 2131755399, 2131755232, 2131755479, 2131755476, 2131755481})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before dispatching on the view id.
        if (Tool.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_product_config:
            // The configuration row, the price-calculation text and the quantity row all open the
            // same specification dialog.
            case R.id.tv_money_calculate:
            case R.id.ll_amount:
                showMallDialog();
                break;
            case R.id.ll_address:
                // Address management requires login; a logged-out user is sent to login instead,
                // and the LoginEvent handler then reloads the detail.
                if (!App.getConfig().isLoggedIn()) {
                    App.toLogin(this);
                } else {
                    AddressManagerActivity.start(this, 100);
                }
                break;
            case R.id.btn_apply:
                // quantity and skuId come from the dialog callback and the address id from
                // whichever address useDefaultAddress selects; the button is enabled only after a
                // specification and an address are set.
                mPresenter.applyProductLoan(new ProductApplyParams(quantity, itemId, skuId, useDefaultAddress ? defaultReceiveAddress.getAddressId() : selectedAddress.getId()));
                break;
            case R.id.iv_details:
                 // Each repayment entry becomes one dialog row, e.g. amount 100.5 with its due
                 // date gives "100.5元" and a yyyy-MM-dd date string; an empty or null list shows
                 // nothing.
                 if(!CollectionUtils.isEmpty(repaymentPlans)){
                     List<InstallmentPlanDialog.PlanBean> planList=new ArrayList<>();
                     for (ProductMoney.ListRepaymentPlanBean repaymentPlanBean :repaymentPlans){
                         InstallmentPlanDialog.PlanBean planBean=new InstallmentPlanDialog.PlanBean();
                         planBean.setMoney(repaymentPlanBean.getAmount()+"元");
                         planBean.setDate(TimeUtil.format("yyyy-MM-dd", repaymentPlanBean.getDueDate()));
                         planList.add(planBean);
                     }
                     InstallmentPlanDialog dialog=new InstallmentPlanDialog(mContext);
                     dialog.showPlanDialog(planList,"还款计划","","");
                 }
                break;
        }
    }   //onViewClicked

    /**
     * Stays null until initMallDialog finds the specification list, the option list and the cached
     * detail all present.
     */
    private MallProductDialog mallProductDialog;
    private List<ProductConfigBean.SpecificationOptionVosBean> specificationOptions;
    private List<ProductDetailBean.EnableSpecificationJsonsBean> enableSpecifications;
    private ProductDetailBean productDetail;
    private ProductDetailBean.DefaultReceiveAddressBean defaultReceiveAddress;
    /**
     * Holds the same object as productDetail; both are assigned in showProductDetail.
     */
    private ProductDetailBean cachedProductDetail; //详情接口的对象
    /**
     * Filled from the dialog's int sku, widened to long, and sent with the apply request and order
     * parameters.
     */
    private long skuId;
    private long itemId;
    private String specificationDesc;
    private String specificationJson;
    /**
     * Zero until the dialog reports a goods number.
     */
    private int quantity;
    private Double productPrice;
    private String productName;
    private String productPriceText;
    private String productImageUrl;

    private void initMallDialog() {
        // Returns leaving mallProductDialog null unless the detail's specifications, the
        // configuration's options and the cached detail are all available.
        if (CollectionUtils.isEmpty(enableSpecifications) || CollectionUtils.isEmpty(specificationOptions) || StringUtil.isNull(cachedProductDetail)) {
            return;
        }

        mallProductDialog = new MallProductDialog(cachedProductDetail, enableSpecifications, specificationOptions, new MallProductDialog.OnValueSelectListener() {
            @Override
            public void onValueSelected(String chooseMallConfig, String specification, Map<String, String> total, int goodsNumber, Double price, int sku) {
                specificationSelected = true;
                // Turns the dialog's "|"-separated choice into a display string, e.g. "Red|64G"
                // becomes "Red 64G".
                String screenName = chooseMallConfig.replace("|", " ");
                mTvProductConfig.setText(screenName);
                specificationDesc = screenName;
                // Drops the last character and wraps the rest in braces, e.g. "\"color\":\"red\","
                // becomes {"color":"red"}; an empty specification would make substring throw.
                specificationJson = "{" + specification.substring(0, specification.length() - 1).trim() + "}";
                quantity = goodsNumber;
                updateApplyButton();
                mTvProductAmount.setText(goodsNumber + "件");
                productPrice = price;
                skuId = sku;
                mTvProductMoney.setText("¥ " + price);
            }
        });
    }

    private void showMallDialog() {
        // With no dialog yet, this click only attempts to build one; it is displayed on a later
        // click.
        if (!StringUtil.isNull(mallProductDialog)) {
            mallProductDialog.show(getSupportFragmentManager(), MallProductDialog.TAG);
        } else {
            initMallDialog();
        }
    }

    /**
     * 申请按钮状态
     */
    public void updateApplyButton() {
        mBtApply.setEnabled(isApplyEnabled());
    }

    /**
     * @return 申请是否可用
     */
    protected boolean isApplyEnabled() {
        // All three must hold: a specification chosen in the dialog, an address set, and a nonzero
        // itemId from the intent.
        return specificationSelected && addressSelected && itemId != 0;
    }

    List<String> bannerImages = new ArrayList<>();

    private void initBanner(String productImages) {
        // Arrays.asList returns a fixed-size list over the split array; loadBanner indexes into it
        // by page position.
        bannerImages = Arrays.asList(productImages.split(","));
        //banner重置宽高
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        // The listener removes itself on the first global layout so it runs once, then copies the
        // banner's measured width into params.height.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                params.height = mBanner.getMeasuredWidth();
            }
        });
        mBanner.setLayoutParams(params);
        mBanner.setData(bannerImages, null);
        mBanner.setmAdapter(this);
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int
            position) {
        // The page position indexes bannerImages, which is the same list given to setData, so both
        // stay the same length.
        Glide.with(this)
                .load(bannerImages.get(position))
                .into((ImageView) view);
    }

    @Override
    public void showProductDetail(ProductDetailBean data) {
        // A null result only shows a toast and leaves the loading layout unchanged.
        if (!StringUtil.isNull(data)) {
            productDetail = data;
            productName = data.getProductName();
            productPriceText = data.getPrice();
            // The specification request is chained here using the product id, not the item id, so
            // showProductConfig always follows a successful detail.
            mPresenter.loadProductSpecification(data.getProductId());
            cachedProductDetail = data;
            if (!TextUtils.isEmpty(data.getProductImages())) {
                initBanner(data.getProductImages());
            }
            initTermList(data);
            // 加载图文详情
            if (!TextUtils.isEmpty(data.getProductDetailImages()) && mTabLayout.getCurrentFragment() instanceof ItemProductFragment) {
                refreshProductImages();
            }

            enableSpecifications = data.getEnableSpecificationJsons();

            // Stored here but applied to the address row and the flags only in showProductConfig.
            defaultReceiveAddress = data.getDefaultReceiveAddress();
        } else {
            ToastUtil.showToast("数据异常，请稍后再试哦~");
        }
    }

    protected void initTermList(ProductDetailBean data) {
        // Each term string is wrapped in a TermBean and shown in a three-column grid, so six terms
        // fill two rows; a null or empty list leaves the grid without an adapter.
        List<String> tmp = data.getTerms();
        if (!CollectionUtils.isEmpty(tmp)) {
            terms = new ArrayList<>(tmp.size());
            for (String value : tmp) {
                terms.add(new TermBean(value));
            }
            term_recycler_view.setLayoutManager(new GridLayoutManager(mContext, 3));
            term_recycler_view.setAdapter(new BaseQuickAdapter<TermBean, BaseViewHolder>(R.layout.item_installment_product_term, terms) {
                @Override
                protected void convert(BaseViewHolder helper, TermBean item) {
                    bindView(helper, item);
                }

                protected void bindView(BaseViewHolder helper, final TermBean term) {
                    TextView view = helper.getView(R.id.term_text);
                    view.setText(term.getTerm() + "期");
                    view.setSelected(term.isSelected());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single choice: tapping an unselected term marks it and clears every
                            // other term by equals, then redraws all rows; tapping the selected
                            // term does nothing, so a choice cannot be cleared.
                            if (!term.isSelected()) {
                                for (TermBean other : mData) {
                                    other.setSelected(other.equals(term));
                                }
                                notifyDataSetChanged();
                                updateApplyButton();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void showProductConfig(ProductConfigBean bean) {
        if (!StringUtil.isNull(bean)) {
            // The only place that sets SUCCESS; title and price come from fields saved in
            // showProductDetail.
            mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
            mTvProductTitle.setText(productName);
            mTvProductMoney.setText("¥ " + productPriceText);
            specificationOptions = bean.getSpecificationOptionVos();
            // Both the detail specifications and these options are now available, so the dialog
            // can be built here.
            initMallDialog();

            // Without a default address the user must pick one through the address row before
            // applying.
            if (!StringUtil.isNull(defaultReceiveAddress)) {
                address_text.setText(defaultReceiveAddress.getFullAddress());
                addressSelected = true;
                useDefaultAddress = true;
                updateApplyButton();
            }
        } else {
            ToastUtil.showToast("数据异常，请稍后再试哦~");
        }
    }

    @Override
    public void showLoanApply(LoanApplyBean bean) {
        // The returned status is passed as the postage and the apply id as the trace number.
        OrderConfirmationActivity.launch(mContext, buildOrderParams(bean.getStatus(),bean.getApplyId()));
    }
    private List<ProductMoney.ListRepaymentPlanBean> repaymentPlans;
    /**
     * 创建订单 参数体
     */
    private UserReceiveAddressDtoParams buildOrderParams(String postage, String traceNo) {
        UserReceiveAddressDtoParams bean = new UserReceiveAddressDtoParams();
        UserReceiveAddressDtoParams.UserReceiveAddressDtoBean addressBean = new UserReceiveAddressDtoParams.UserReceiveAddressDtoBean();
        bean.setItemId(itemId);
        bean.setProductPrice(productPrice);
        bean.setSource("01");
        bean.setTraceNo(traceNo);
        bean.setSpecificationDesc(specificationDesc);
        bean.setSpecificationJson(specificationJson);
        bean.setTerminal("02");
        // The product name is read back from the title view, trimmed, rather than from
        // productName.
        bean.setProductName(mTvProductTitle.getText().toString().trim());
        bean.setImageUrl(productImageUrl);
        bean.setPostage(postage);
        bean.setTraceNo(traceNo);
        bean.setPhone(useDefaultAddress ? defaultReceiveAddress.getMobile() : selectedAddress.getPhone());
        bean.setUserName(useDefaultAddress ? defaultReceiveAddress.getUserName() : selectedAddress.getUserName());

        addressBean.setReceiveAddr(useDefaultAddress ? defaultReceiveAddress.getAddress() : selectedAddress.getAddress());
        addressBean.setReceiveArea(useDefaultAddress ? defaultReceiveAddress.getArea() : selectedAddress.getArea());
        addressBean.setReceiveCity(useDefaultAddress ? defaultReceiveAddress.getCity() : selectedAddress.getCity());
        addressBean.setReceiveMobile(useDefaultAddress ? defaultReceiveAddress.getMobile() : selectedAddress.getPhone());
        addressBean.setReceivePostNo(useDefaultAddress ? defaultReceiveAddress.getPostNo() : "");
        addressBean.setReceiveProvince(useDefaultAddress ? defaultReceiveAddress.getProvince() : selectedAddress.getProvince());
        addressBean.setReceiveUsername(useDefaultAddress ? defaultReceiveAddress.getUserName() : selectedAddress.getUserName());
        addressBean.setAddressId(useDefaultAddress ? defaultReceiveAddress.getAddressId() : selectedAddress.getId());

        bean.setUserReceiveAddressDto(addressBean);
        bean.setBuyNumber(quantity);
        bean.setSkuId(skuId);
        return bean;
    }

    @Override
    public void showLoading(String msg) {
        App.loadingContent(this, msg);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String typeError) {
        // Only "detail" and "Specification" failures change the loading layout, and only the exact
        // message "网络不可用" selects the no-network state; every failure shows a toast, and typeError
        // must be non-null for equals.
        if (typeError.equals("detail") || typeError.equals("Specification")) {
            if ("网络不可用".equals(msg)) {
                mLoadingLayout.setErrorText(msg).setStatus(LoadingLayout.NO_NETWORK);
            } else {
                mLoadingLayout.setErrorText(msg).setStatus(LoadingLayout.ERROR);
            }
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(msg);
        }
    }
}
