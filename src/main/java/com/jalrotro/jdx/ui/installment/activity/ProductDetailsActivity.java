/*
 * Shows one installment-mall product and turns the user's choices into an order request. On start
 * the item id from the launching intent is used to load the product detail; the detail response
 * then triggers a specification request, and that response builds the spec dialog and applies any
 * default address. The spec dialog, the address picker and the default address each set flags that
 * decide whether the apply button is enabled. Apply sends the chosen SKU, quantity and address id,
 * and the loan-apply response opens order confirmation. Several bus events close the screen, and a
 * login event reloads the detail.
 */
package com.jalrotro.jdx.ui.installment.activity;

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
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.base.tab.BaseTabGroup;
import com.jalrotro.jdx.base.tab.FragmentHostTabGroup;
import com.jalrotro.jdx.dialog.InstallmentPlanDialog;
import com.jalrotro.jdx.dialog.MallProductDialog;
import com.jalrotro.jdx.events.BaseEvent;
import com.jalrotro.jdx.events.DefaultAddressEvent;
import com.jalrotro.jdx.events.LoginEvent;
import com.jalrotro.jdx.events.OrderConfirmSuccessEvent;
import com.jalrotro.jdx.events.OrderConfirmToDetailEvent;
import com.jalrotro.jdx.ui.installment.bean.AddressItemBean;
import com.jalrotro.jdx.ui.installment.bean.LoanApplyBean;
import com.jalrotro.jdx.ui.installment.bean.ProductApplyParams;
import com.jalrotro.jdx.ui.installment.bean.ProductConfigBean;
import com.jalrotro.jdx.ui.installment.bean.ProductDetailBean;
import com.jalrotro.jdx.ui.installment.bean.ProductMoney;
import com.jalrotro.jdx.ui.installment.bean.TermBean;
import com.jalrotro.jdx.ui.installment.bean.ToMallFragmentEvent;
import com.jalrotro.jdx.ui.installment.bean.ToMallOrderListEvent;
import com.jalrotro.jdx.ui.installment.bean.ToNormalPayEvent;
import com.jalrotro.jdx.ui.installment.bean.UserReceiveAddressDtoParams;
import com.jalrotro.jdx.ui.installment.contract.ProductDetailContract;
import com.jalrotro.jdx.ui.installment.fragment.ItemProductFragment;
import com.jalrotro.jdx.ui.installment.fragment.ItemSaleFragment;
import com.jalrotro.jdx.ui.installment.presenter.ProductDetailPresenter;
import com.jalrotro.jdx.util.CollectionUtils;
import com.jalrotro.jdx.util.DateUtils;
import com.jalrotro.jdx.util.EventUtils;
import com.jalrotro.jdx.util.StatusBarUtil;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.widget.loading.LoadingLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailsActivity extends BaseActivity<ProductDetailPresenter>
        implements ProductDetailContract.View, XBanner.XBannerAdapter
{
    /**
     * Intent extra keys shared by start() and initData(); each value put in start() is read back
     * under the same key.
     */
    private static final String KEY_PRODUCT_ID = "skuId";
    private static final String KEY_PRODUCT_PIC = "productImageUrl";
    private static final String KEY_ITEM_ID = "itemId";
    // 选择地址的请求码
    private final int RESULT_ADDRESS_SELECT = 0x64;

    @BindView(R.id.banner)XBanner mBanner;
    @BindView(R.id.tv_money_calculate)TextView mTvMoneyCalculate;
    @BindView(R.id.tablayout) FragmentHostTabGroup mTabLayout;
    @BindView(R.id.btn_apply) Button mBtApply;
    @BindView(R.id.term_recycler_view) RecyclerView term_recycler_view;
    @BindView(R.id.statu_view) View statu_view;
    @BindView(R.id.tv_rate)TextView mTvRate;
    @BindView(R.id.tv_amount)TextView mAmount;
    @BindView(R.id.ll_calculate)LinearLayout mLlCalculate;
    @BindView(R.id.ll_calculate_ok)LinearLayout mLlCalulateOk;
    @BindView(R.id.address_text)TextView address_text;
    @BindView(R.id.loading_layout)LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_product_title)TextView mTvProductTitle;
    @BindView(R.id.tv_product_money)TextView mTvProductMoney;
    @BindView(R.id.tv_product_amount)TextView mTvProductAmount;
    @BindView(R.id.tv_product_config)TextView mTvProductConfig;

    /**
     * Replaced in initBanner by the split URL list; loadBanner reads from it by banner position,
     * so both must see the same list.
     */
    List<String> bannerUrls = new ArrayList<>();
    private List<TermBean> terms;
    /**
     * Repayment plan rows behind the details icon; when empty or null, that click does nothing.
     */
    private List<ProductMoney.ListRepaymentPlanBean> repaymentPlans;
    private AddressItemBean selectedAddress;
    /**
     * addressChosen and specSelected feed canApply(); usingDefaultAddress picks which address
     * object supplies ids and contact fields.
     */
    private boolean addressChosen, specSelected, usingDefaultAddress;
    private MallProductDialog mallProductDialog;
    private List<ProductConfigBean.SpecificationOptionVosBean> specificationOptions;
    private List<ProductDetailBean.EnableSpecificationJsonsBean> enableSpecifications;
    private ProductDetailBean.DefaultReceiveAddressBean defaultReceiveAddress;
    private String publishTitle, salePrice, productImageUrl;
    private String specificationDesc, specificationJson;
    /**
     * Both are set to the same detail object in showProductDetail; productDetail serves the tabs
     * and cachedProductDetail is handed to the spec dialog.
     */
    private ProductDetailBean cachedProductDetail, productDetail;
    /**
     * Null until the spec dialog reports a selection; it is the price sent with the order
     * parameters.
     */
    private Double productPrice;
    private long itemId;
    private long skuId;
    private int buyNumber;

    /**
     * Passes the SKU id, item id and image URL as extras; only the item id and image URL are read
     * back in initData.
     */
    public static void start(Context context, long id, long itemId, String productImageUrl)
    {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra(KEY_PRODUCT_ID, id).putExtra(KEY_ITEM_ID, itemId).putExtra(KEY_PRODUCT_PIC, productImageUrl);
        context.startActivity(intent);
    }

    @Override public int getLayoutId()
    {
        return R.layout.activity_product_details;
    }

    @Override public void initPresenter()
    {
        mPresenter.attachView(this);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventUtils.register(this);
    }

    @Override protected void onDestroy() {
        // Unregistering pairs with onCreate so the bus stops delivering to, and holding, a
        // destroyed activity.
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Override public void initView()
    {
        // initData starts the detail request and builds the tabs before the loading layout gets
        // its reload listener.
        initStatusBar();
        initData();
        initLoadingLayout();
    }

    private void initStatusBar() {
        StatusBarUtil.transparentStatusBar(this);
        // When statusBarLightMode returns nonzero it is applied again; otherwise the status spacer
        // gets a grey background instead, and in both branches it is sized to the status bar
        // height.
        if (StatusBarUtil.statusBarLightMode(this) != 0) {
            StatusBarUtil.statusBarLightMode(this);
            StatusBarUtil.setStatusViewHeight(statu_view, this);
        } else {
            StatusBarUtil.setStatusViewHeight(statu_view, this);
            statu_view.setBackgroundColor(getResources().getColor(R.color.grey_maintext_color));
        }
    }

    private void initLoadingLayout()
    {
        // Initial loading state; the same layout later switches to status 0 on a successful spec
        // load, or to 2 or 3 in showErrorMsg.
        mLoadingLayout.setStatus(4);
        // Reload repeats the detail request with the stored item id, restarting the
        // detail-then-specification chain.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override public void onReload(View view) {
                mPresenter.loadProductDetail(itemId);
            }
        });
    }

    private void initData()
    {
        // The item id defaults to 0 when the extra is absent, which keeps canApply() false.
        if (!StringUtil.isNull(getIntent()))
        {
            getIntent().getLongExtra(KEY_PRODUCT_ID, 0L);
            itemId = getIntent().getLongExtra(KEY_ITEM_ID, 0L);
            productImageUrl = getIntent().getStringExtra(KEY_PRODUCT_PIC);
        }
        mPresenter.loadProductDetail(itemId);
        initTabs();
    }

    // 初始化导航
    private void initTabs()
    {
        // Tab 0 hosts product images and tab 1 the after-sale text; index matters because
        // onTabChanged casts the current fragment by index.
        mTabLayout.setup(1);
        mTabLayout.addTab(ItemProductFragment.class, null);
        mTabLayout.addTab(ItemSaleFragment.class, null);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabChangeListener(new BaseTabGroup.TabChangedListener() {
            @Override public void onTabChanged(int index)
            {
                // Content is pushed into a tab only when it is selected and the detail has loaded;
                // showProductDetail covers tab 0 if it is already showing when data arrives.
                if (index == 0 && productDetail != null && !TextUtils.isEmpty(productDetail.getPicture()))
                {
                    loadPictures();
                }
                else if (index == 1 && productDetail != null && !TextUtils.isEmpty(productDetail.getSaleGuarantee()))
                {
                    ((ItemSaleFragment)mTabLayout.getCurrentFragment()).setSaleText(productDetail.getSaleGuarantee());
                }
            }
        });
    }

    /**
     * The picture field is a comma-separated list, so "a.jpg,b.jpg" becomes two image entries;
     * callers check that the field is not empty first.
     */
    protected void loadPictures()
    {
        ((ItemProductFragment)mTabLayout.getCurrentFragment()).setImages(productDetail.getPicture().split(","));
    }

    /**
     * These three overloads share a name but EventBus dispatches by parameter type, so each of the
     * three events closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNormalPay(ToMallFragmentEvent event)
    {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNormalPay(ToNormalPayEvent event)
    {
        finish();
    }

    // 分期超市订单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNormalPay(ToMallOrderListEvent event)
    {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderConfirmSuccess(OrderConfirmSuccessEvent event)
    {
        finish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderConfirmToThis(OrderConfirmToDetailEvent event)
    {
    }

    // 选择地址事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defaultAddress(DefaultAddressEvent event)
    {
        address_text.setText(event.getAddress());
    }

    // 登录成功后
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(BaseEvent event)
    {
        // 重新请求数据
        if (event instanceof LoginEvent)
        {
            mPresenter.loadProductDetail(itemId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked address replaces the default one, so usingDefaultAddress is cleared and the
        // apply button is re-evaluated.
        if (requestCode == RESULT_ADDRESS_SELECT && resultCode == RESULT_OK)
        {
            selectedAddress = data.getParcelableExtra("RESULT_ARGUMENT_ADDRESS");
            address_text.setText(selectedAddress.getDetailAddress());
            if (!StringUtil.isNull(selectedAddress))
            {
                addressChosen = true;
            }

            usingDefaultAddress = false;
            updateApplyButton();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_address, R.id.btn_apply, R.id.iv_details,
            R.id.ll_product_config, R.id.tv_money_calculate, R.id.ll_amount})
    public void onViewClicked(View view)
    {
        // Repeated clicks in quick succession are dropped before any branch runs, so apply cannot
        // fire twice for one tap burst.
        if (Tool.isFastClick())
        {
            return;
        }

        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_address:
            {
                // Address selection requires login; otherwise the login screen opens and a later
                // login event reloads the detail.
                if (!App.getConfig().isLogin())
                {
                    App.toLogin(this);
                }
                else {
                    AddressManagerActivity.start(mContext, RESULT_ADDRESS_SELECT);
                }
                break;
            }
            case R.id.btn_apply:
                // The address id comes from the default address or the picked one, depending on
                // usingDefaultAddress; the presenter's answer arrives in showLoanApply.
                mPresenter.applyProduct(new ProductApplyParams(buyNumber, itemId, skuId, usingDefaultAddress ? defaultReceiveAddress.getId() : selectedAddress.getId()));
                break;
            case R.id.ll_product_config:
                showProductDialog();
                break;
            case R.id.tv_money_calculate:
                showProductDialog();
                break;
            case R.id.ll_amount:
                showProductDialog();
                break;
            case R.id.iv_details:
                // Each plan row becomes a dialog entry with the amount suffixed by the currency
                // character and the repayment time formatted as a date.
                if (!CollectionUtils.isEmpty(repaymentPlans))
                {
                    List<InstallmentPlanDialog.PlanBean> list = new ArrayList<>();
                    for (ProductMoney.ListRepaymentPlanBean bean : repaymentPlans)
                    {
                        InstallmentPlanDialog.PlanBean planBean = new InstallmentPlanDialog.PlanBean();
                        planBean.setMoney(bean.getRepaymentEachPeriodAmount() + "元");
                        planBean.setDate(DateUtils.formatDate(bean.getRepaymentTime()));
                        list.add(planBean);
                    }
                    new InstallmentPlanDialog(mContext).showPlanDialog(list, "还款计划", "", "");
                }
                break;
            default:
                break;
        }
    }

    private void createProductDialog()
    {
        // The dialog needs the enabled specifications, the option list and the cached detail; if
        // any is missing no dialog is built and mallProductDialog stays as it was.
        if (CollectionUtils.isEmpty(enableSpecifications) || CollectionUtils.isEmpty(specificationOptions) || StringUtil.isNull(cachedProductDetail)) {
            return;
        }

        mallProductDialog = new MallProductDialog(cachedProductDetail, enableSpecifications, specificationOptions, new MallProductDialog.OnValueSelectListener() {
            @Override
            public void onValueSelected(String specDesc, String specJson, Map<String, String> optionMap, int number, Double money, int skuId)
            {
                // A selection marks the spec as chosen and stores quantity, price and SKU id,
                // which buildReceiveParams and the apply click later send.
                ProductDetailsActivity.this.specSelected = true;
                // Pipe separators become spaces for display, so "Red|64G" is shown and stored as
                // "Red 64G".
                String displaySpec = specDesc.replace("|", " ");
                mTvProductConfig.setText(displaySpec);
                ProductDetailsActivity.this.specificationDesc = displaySpec;
                // The last character of specJson is dropped and the rest wrapped in braces, so
                // "a:1,b:2," becomes "{a:1,b:2}".
                ProductDetailsActivity.this.specificationJson = "{" + specJson.substring(0, specJson.length() - 1).trim() + "}";
                ProductDetailsActivity.this.buyNumber = number;
                updateApplyButton();
                mTvProductAmount.setText(number + "件");
                productPrice = money;
                ProductDetailsActivity.this.skuId = skuId;
                mTvProductMoney.setText("¥ " + money);
            }
        });
    }

    private void showProductDialog()
    {
        // When no dialog exists yet, this click only attempts to build one; showing happens on a
        // later click once it exists.
        if (!StringUtil.isNull(mallProductDialog)) {
            mallProductDialog.show(getSupportFragmentManager(), MallProductDialog.dialogTag);
        } else {
            createProductDialog();
        }
    }

    public void updateApplyButton()
    {
        mBtApply.setEnabled(canApply());
    }

    protected boolean canApply()
    {
        // Apply needs a spec selection, an address and a nonzero item id; the chosen installment
        // term is not part of this check.
        return specSelected && addressChosen && itemId != 0L;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void initBanner(String imageUrl) {
        // The introduce-picture field is comma-separated; each piece becomes one banner page.
        bannerUrls = Arrays.asList(imageUrl.split(","));
        final ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        // The listener removes itself so it runs on one layout pass, setting the height to the
        // measured width for a square banner.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                params.height = mBanner.getMeasuredWidth();
            }
        });
        mBanner.setLayoutParams(params);
        mBanner.setData(bannerUrls, null);
        mBanner.setmAdapter(this);
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The position indexes bannerUrls, so the banner data and this list must stay the same
        // length.
        Glide.with(this).load(bannerUrls.get(position)).into((ImageView) view);
    }

    @Override
    public void showProductDetail(ProductDetailBean detail)
    {
        if (!StringUtil.isNull(detail))
        {
            productDetail = detail;
            publishTitle = detail.getPublishTitle();
            salePrice = detail.getSalePrice();
            // The specification request is chained from the detail response; its result lands in
            // showProductConfig, which needs the title and price stored just above.
            mPresenter.loadSpecification(detail.getItemId());
            cachedProductDetail = detail;
            initBanner(detail.getIntroducePicture() );
            initTerms(detail);
            // Covers the case where the images tab is already showing when data arrives, since
            // onTabChanged only fires on a switch.
            if (mTabLayout.getCurrentFragment() instanceof ItemProductFragment && !TextUtils.isEmpty(detail.getPicture()))
            {
                loadPictures();
            }
            enableSpecifications = detail.getEnableSpecificationJsons();
            defaultReceiveAddress = detail.getDefaultReceiveAddress();
        } else {
            ToastUtil.showToast("数据异常，请稍后再试哦~");
        }
    }

    protected void initTerms(ProductDetailBean bean) {
        List<String> periods = bean.getPeriods();
        if(!CollectionUtils.isEmpty(periods)) {
            // Each period string becomes one TermBean, laid out three per row.
            terms = new ArrayList<>(periods.size());
            for (String period : periods) {
                terms.add(new TermBean(period));
            }

            term_recycler_view.setLayoutManager(new GridLayoutManager(mContext, 3));
            term_recycler_view.setAdapter(new BaseQuickAdapter(R.layout.item_installment_product_term, terms) {
                @Override
                protected void convert(BaseViewHolder holder, Object o) {
                    bindTerm(holder, (TermBean) o);
                }

                protected void bindTerm(BaseViewHolder holder, final TermBean term) {
                    TextView view = holder.getView(R.id.term_text);
                    view.setText(term.getTerm() + "期");
                    view.setSelected(term.isSelect());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking an unselected term selects it and clears every other one by
                            // equals, so at most one term is selected; clicking the selected term
                            // does nothing.
                            if (!term.isSelect()) {
                                for (Object item : mData) {
                                    ((TermBean) item).setSelect(item.equals(term));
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
    public void showProductConfig(ProductConfigBean bean)
    {
        if (!StringUtil.isNull(bean))
        {
            // Status 0 is set only on a successful spec load, after the detail has already
            // arrived.
            mLoadingLayout.setStatus(0);
            mTvProductTitle.setText(publishTitle);
            mTvProductMoney.setText("¥ " + salePrice);
            specificationOptions = bean.getSpecificationOptionVos();
            createProductDialog();

            // A default address from the detail pre-fills the address and marks it chosen, so only
            // a spec selection remains before apply is enabled.
            if (!StringUtil.isNull(defaultReceiveAddress))
            {
                address_text.setText(defaultReceiveAddress.getFullAdd());
                addressChosen = true;
                usingDefaultAddress = true;
                updateApplyButton();
            }
        }
        else
        {
            ToastUtil.showToast("数据异常，请稍后再试哦~");
        }
    }
    @Override
    public void showLoanApply(LoanApplyBean bean)
    {
        // The order confirmation screen gets the postage and trace number from the apply response,
        // merged with the stored selections.
        OrderConfirmationActivity.start(mContext, buildReceiveParams(bean.getPostage(), bean.getTraceNo()));
    }

    private UserReceiveAddressDtoParams buildReceiveParams(String postage, String traceNo)
    {
        UserReceiveAddressDtoParams params = new UserReceiveAddressDtoParams();
        UserReceiveAddressDtoParams.UserReceiveAddressDtoBean bean = new UserReceiveAddressDtoParams.UserReceiveAddressDtoBean();

        params.setItemId(itemId);
        params.setProductPrice(productPrice);
        params.setSource("01");
        params.setTraceNo(traceNo);
        params.setSpecificationDesc(specificationDesc);
        params.setSpecificationJson(specificationJson);
        params.setTerminal("02");
        params.setProductName(mTvProductTitle.getText().toString().trim());
        params.setImageUrl(productImageUrl);
        params.setPostage(postage);
        params.setTraceNo(traceNo);
        // Every contact and address field follows usingDefaultAddress, so all come from one
        // address object; the picked address has no postcode and sends an empty one.
        params.setPhone(usingDefaultAddress ? defaultReceiveAddress.getMobile() : selectedAddress.getMobile());
        params.setUserName(usingDefaultAddress ? defaultReceiveAddress.getUsername() : selectedAddress.getUsername());

        bean.setReceiveAddr(usingDefaultAddress ? defaultReceiveAddress.getDetailAddr() : selectedAddress.getDetailAddr());
        bean.setReceiveArea(usingDefaultAddress ? defaultReceiveAddress.getCounty() : selectedAddress.getCounty());
        bean.setReceiveCity(usingDefaultAddress ? defaultReceiveAddress.getCity() : selectedAddress.getCity());
        bean.setReceiveMobile(usingDefaultAddress ? defaultReceiveAddress.getMobile() : selectedAddress.getMobile());
        bean.setReceivePostNo(usingDefaultAddress ? defaultReceiveAddress.getPostNo() : "");
        bean.setReceiveProvince(usingDefaultAddress ? defaultReceiveAddress.getProvince() : selectedAddress.getProvince());
        bean.setReceiveUsername(usingDefaultAddress ? defaultReceiveAddress.getUsername() : selectedAddress.getUsername());
        bean.setAddressId(usingDefaultAddress ? defaultReceiveAddress.getId() : selectedAddress.getId());
        params.setUserReceiveAddressDto(bean);
        params.setBuyNumber(buyNumber);
        params.setSkuId(skuId);
        return params;
    }

    @Override
    public void showLoading(String title)
    {
        App.loadingContent(this, title);
    }

    @Override
    public void stopLoading()
    {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, String which)
    {
        // Only detail and specification failures change the loading layout; the fixed network
        // message selects status 3, any other message status 2, and every failure also shows a
        // toast.
        if (which.equals("detail") || which.equals("Specification"))
        {
            if ("网络不可用".equals(msg))
            {
                mLoadingLayout.setErrorText(msg).setStatus(3);
            } else {
                mLoadingLayout.setErrorText(msg).setStatus(2);
            }
        }

        ToastUtil.showToast(msg);
    }
}
