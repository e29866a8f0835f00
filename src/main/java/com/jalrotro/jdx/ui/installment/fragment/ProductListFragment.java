/*
 * Shows one category's products in a vertical list, loading them from ShoppingPresenter ten at a
 * time. initData attaches the presenter, reads the category bean from the arguments, builds the
 * list with its two footer views, then requests the first page. Later pages are requested only
 * when scrolling stops with the last row fully visible. The category bean's page number is the
 * paging cursor: buildParams reads it and showItemPage advances it after each page that arrives.
 * requestInFlight is set by requestProducts and cleared by showItemPage or showErrorMsg, so a
 * scroll cannot start a second load while one is pending.
 */
package com.jalrotro.jdx.ui.installment.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.ui.installment.activity.ProductDetailsActivity;
import com.jalrotro.jdx.ui.installment.bean.InstallmentMallIResponseBean;
import com.jalrotro.jdx.ui.installment.bean.InstallmentTypeBean;
import com.jalrotro.jdx.ui.installment.bean.PageBean;
import com.jalrotro.jdx.ui.installment.bean.ShoppingParams;
import com.jalrotro.jdx.ui.installment.contract.ShoppingContract;
import com.jalrotro.jdx.ui.installment.presenter.ShoppingPresenter;
import com.jalrotro.jdx.util.NumberFormatUtils;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends BaseFragment implements ShoppingContract.View {

    /**
     * Category passed in under "ARG_TYPE_BEAN". Its id selects the products. Its page number is
     * changed here and always holds the next page to fetch.
     */
    private InstallmentTypeBean typeBean;
    private ShoppingPresenter presenter;
    @BindView(R.id.product_recycler_view)
    RecyclerView product_recycler_view;
    private BaseQuickAdapter<InstallmentMallIResponseBean.IndexItemListBean, BaseViewHolder> adapter;
    private View loadingView;
    private View footerView;
    /**
     * Most recent page received. It stays null until the first response arrives, so hasNextPage
     * blocks scroll-triggered loads until then.
     */
    private PageBean<InstallmentMallIResponseBean.IndexItemListBean> pageBean;
    /**
     * True from the moment a request is sent until the presenter reports a page or an error.
     * loadMoreIfNeeded checks it.
     */
    private boolean requestInFlight;

    /**
     * Backing list shared with the adapter. Pages are appended to it in place, so the adapter has
     * to be notified after each change.
     */
    private List<InstallmentMallIResponseBean.IndexItemListBean> products = new ArrayList<>();

    public interface Callback {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        presenter = new ShoppingPresenter();
        presenter.attachView(this);
        // getArguments() must be non-null and hold the bean under this key. Otherwise this line or
        // buildParams throws a NullPointerException.
        typeBean = (InstallmentTypeBean) getArguments().getSerializable("ARG_TYPE_BEAN");
        // Must run before requestProducts, because initRecyclerView creates the loadingView that
        // requestProducts makes visible.
        initRecyclerView();
        requestProducts();
    }

    private void requestProducts() {
        loadingView.setVisibility(View.VISIBLE);
        // The flag is set before the presenter call, so an idle scroll during the request cannot
        // start a second one.
        requestInFlight = true;
        presenter.loadShoppingPage(buildParams());
    }

    private ShoppingParams buildParams() {
        ShoppingParams params = new ShoppingParams();
        params.setKindId(typeBean.getId());
        // The page size is fixed at 10. The page number is whatever typeBean held when the
        // fragment opened, plus one for each page received since.
        params.setPageSize(10);
        params.setPageNum(typeBean.getPageNum());
        return params;
    }

    private void initRecyclerView() {
        product_recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new BaseQuickAdapter<InstallmentMallIResponseBean.IndexItemListBean, BaseViewHolder>(R.layout.item_mall_list, products) {
            @Override
            protected void convert(BaseViewHolder helper, InstallmentMallIResponseBean.IndexItemListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, final InstallmentMallIResponseBean.IndexItemListBean item) {
                holder.setText(R.id.name, item.getPublishTitle());
                // Formats the sale price through NumberFormatUtils and puts "¥" in front of it.
                holder.setText(R.id.price, "¥" + NumberFormatUtils.formatAmount(item.getSalePrice().doubleValue()));
                // Joins the per-period amount and the period count unformatted. For example, an
                // amount of 199 and a period of 12 show "月供 ¥199x12".
                holder.setText(R.id.installment_price,"月供 ¥"+item.getEachPeriodRepayAmount()+"x"+item.getPeriod());
                Tool.loadImage(ProductListFragment.this.mActivity, item.getLogo(),
                        holder.<ImageView>getView(R.id.icon));
                holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the VdsAgent tracking hook before opening the
                        // detail screen with this item's sku id, item id and logo.
                        VdsAgent.onClick(this, v);
                        ProductDetailsActivity.start(getActivity(), item.getSkuId(), item.getItemId(), item.getLogo());
                    }
                });
            }
        };
        product_recycler_view.setAdapter(adapter);
        product_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int itemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        // Each flag adds at most one position, however many header or footer views
                        // were added.
                        boolean hasHeader = adapter.getHeaderLayoutCount() > 0;
                        boolean hasFooter = adapter.getFooterLayoutCount() > 0;
                        // last adapter position, counting header and footer
                        int lastPosition = adapter.getData().size() - 1;
                        if (hasHeader) {
                            lastPosition += 1;
                        }
                        if (hasFooter) {
                            lastPosition += 1;
                        }
                        if (itemPosition == lastPosition) {
                            // Only loads when the list has rows laid out.
                            if (recyclerView.getChildCount() > 0) {
                                loadMoreIfNeeded();
                            }
                        }
                    }
                }
            }
        });
        // Runs after the adapter exists, because the loading and end views are attached to it as
        // footers.
        initLoadingViews();
    }

    private void loadMoreIfNeeded() {
        // Both conditions are needed: no request may be pending, and the last page received must
        // report a next page.
        if (!requestInFlight && hasNextPage()) {
            requestProducts();
        }
    }

    public void appendProducts(List<InstallmentMallIResponseBean.IndexItemListBean> products, boolean hasMorePage) {
        // A null page list is treated as empty, so the footer views still switch state.
        if (products == null) {
            products = new ArrayList<InstallmentMallIResponseBean.IndexItemListBean>();
        }
        this.products.addAll(products);
        // The last page hides the spinner and shows the end footer. Any other page keeps the
        // spinner visible for the next scroll load.
        if (!hasMorePage) {
            loadingView.setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.GONE);
        }
        // Redraws the whole list, because appended items are not reported as a range.
        adapter.notifyDataSetChanged();
    }

    private void initLoadingViews() {
        // Inflated without a parent. The view is attached only later, by addFooterView.
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_loading, null);
        loadingView.setVisibility(View.VISIBLE);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_footer, null);
        footerView.setVisibility(View.GONE);
        // Added in this order, so the loading view sits above the end footer under the last item.
        adapter.addFooterView(loadingView);
        adapter.addFooterView(footerView);
    }

    @Override
    public void showTypes(List<InstallmentTypeBean> typeBeanList) {
    }

    @Override
    public void showItemPage(PageBean<InstallmentMallIResponseBean.IndexItemListBean> pageBean) {
        // Cleared before the null check, so a null page does not block later loads.
        requestInFlight = false;
        if(pageBean != null) {
            this.pageBean = pageBean;
            // Advanced only when a page arrives. After an error or a null page, the same page
            // number is requested again.
            typeBean.setPageNum(typeBean.getPageNum() + 1);
            appendProducts(pageBean.getList(), pageBean.isHasNextPage());
        }else {
            ToastUtil.showToast("数据异常");
        }
    }

    private boolean hasNextPage() {
        return pageBean != null && pageBean.isHasNextPage();
    }

    @Override
    public void onRefreshDone() {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(String msg, String errorType) {
        // Clears the flag, so the next idle scroll at the bottom retries the same page. The footer
        // views are left as they are.
        requestInFlight = false;
    }
}
