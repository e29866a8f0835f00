/*
 * Lists the products of one mall category, loading pages of 10 through a ShoppingPresenter that
 * the fragment creates and attaches itself. Each page is appended to a list that the adapter
 * displays. A new page is requested when scrolling stops with the last position fully visible, no
 * request is in flight, and the last page reported more. loadingPage is set before each request
 * and cleared by the page, empty and error callbacks. The category bean's page counter advances
 * only when a page arrives.
 */
package com.jalrotro.xjx.ui.installment.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.ui.installment.activity.ProductDetailsActivity;
import com.jalrotro.xjx.ui.installment.bean.InstallmentMallIResponseBean;
import com.jalrotro.xjx.ui.installment.bean.InstallmentTypeBean;
import com.jalrotro.xjx.ui.installment.bean.PageBean;
import com.jalrotro.xjx.ui.installment.bean.ShoppingParams;
import com.jalrotro.xjx.ui.installment.contract.ShoppingContract;
import com.jalrotro.xjx.ui.installment.presenter.ShoppingPresenter;
import com.jalrotro.xjx.util.NumberFormatUtils;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends BaseFragment implements ShoppingContract.View {

    @BindView(R.id.product_recycler_view)
    RecyclerView product_recycler_view;

    private BaseQuickAdapter<InstallmentMallIResponseBean.IndexItemListBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter at construction, so appendProducts adds to it and then
     * only needs notifyDataSetChanged.
     */
    private List<InstallmentMallIResponseBean.IndexItemListBean> products = new ArrayList<>();
    private ShoppingPresenter presenter;
    private View loadingView;
    private View footerView;
    /**
     * Supplies the category id and the page counter; showItemPage increments that counter on the
     * bean itself.
     */
    private InstallmentTypeBean typeBean;
    /**
     * The last page received; it stays null until the first success, so scrolling cannot trigger a
     * load before then.
     */
    private PageBean<InstallmentMallIResponseBean.IndexItemListBean> pageBean;
    /**
     * True while a request is pending; it prevents duplicate requests when several scroll-idle
     * events arrive.
     */
    private boolean loadingPage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews() {
        presenter = new ShoppingPresenter();
        presenter.attachView(this);
        typeBean = (InstallmentTypeBean) getArguments().getSerializable("ARG_TYPE_BEAN");
        // setupRecyclerView must come first because it creates loadingView, which loadProducts
        // makes visible.
        setupRecyclerView();
        loadProducts();
    }

    private void loadProducts() {
        loadingView.setVisibility(View.VISIBLE);
        loadingPage = true;
        presenter.loadShoppingPage(buildParams());
    }

    private ShoppingParams buildParams() {
        ShoppingParams params = new ShoppingParams();
        params.setCategoryId(typeBean.getId());
        params.setPageSize(10);
        // The category's page counter; showItemPage advances it after each page.
        params.setPageNum(typeBean.getPageNum());
        return params;
    }

    private void setupRecyclerView() {
        product_recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new BaseQuickAdapter<InstallmentMallIResponseBean.IndexItemListBean, BaseViewHolder>(R.layout.item_mall_list, products) {
            @Override
            protected void convert(BaseViewHolder helper, InstallmentMallIResponseBean.IndexItemListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, InstallmentMallIResponseBean.IndexItemListBean item) {
                helper.setText(R.id.name, item.getPublishTitle());
                helper.setText(R.id.price, "¥" + NumberFormatUtils.formatNumber(item.getSalePrice().doubleValue()));
                helper.setText(R.id.installment_price, "月供 ¥" + item.getEachPeriodRepayAmount() + "x" + item.getPeriod());
                Tool.loadImage(mActivity, item.getLogo(), helper.getView(R.id.icon));
                helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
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
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // The header and the footers each count as at most one position. For
                        // example, 10 products, no header and footers present give lastItem = 10 -
                        // 1 + 0 + 1 = 10.
                        final int headerCount = adapter.getHeaderLayoutCount() > 0 ? 1 : 0;
                        final int footCount = adapter.getFooterLayoutCount() > 0 ? 1 : 0;
                        int lastItem = adapter.getData().size() - 1 + headerCount + footCount;

                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == lastItem) {
                            // Skips the load when the RecyclerView has no child views laid out.
                            if (recyclerView.getChildCount() > 0) {
                                loadMoreIfNeeded();
                            }
                        }
                    }
                }
            }
        });
        addFooters();
    }

    private void loadMoreIfNeeded() {
        if (!loadingPage && hasMorePages()) {
            loadProducts();
        }
    }


    /**
     * A null page is treated as empty. hasNext shows the loading footer when more pages exist, or
     * the end footer when none do.
     */
    public void appendProducts(List<InstallmentMallIResponseBean.IndexItemListBean> products, boolean hasNext) {
        List<InstallmentMallIResponseBean.IndexItemListBean> itemBeans = products;
        if (products == null) {
            itemBeans = new ArrayList<>();
        }
        this.products.addAll(itemBeans);
        if (!hasNext) {
            loadingView.setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

    }

    private void addFooters() {
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_loading, null);
        loadingView.setVisibility(View.VISIBLE);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_footer, null);
        footerView.setVisibility(View.GONE);
        adapter.addFooterView(loadingView);
        adapter.addFooterView(footerView);
    }

    @Override
    public void showTypes(List<InstallmentTypeBean> list) {

    }

    @Override
    public void showItemPage(PageBean<InstallmentMallIResponseBean.IndexItemListBean> pageBean) {
        loadingPage = false;
        if (pageBean != null) {
            this.pageBean = pageBean;
            // Advancing the counter only here means the next buildParams asks for the page after
            // the one just shown.
            typeBean.setPageNum(typeBean.getPageNum() + 1);
            appendProducts(pageBean.getItems(), pageBean.isHasMore());
        } else {
            // A null page leaves both pageBean and the counter unchanged, so a later scroll
            // retries the same page if the previous page allowed more.
            ToastUtil.showToast("数据异常");
        }
    }

    private boolean hasMorePages() {
        return pageBean != null && pageBean.isHasMore();
    }

    @Override
    public void showEmpty() {
        // Clearing the flag without touching pageBean lets a later scroll request the same page
        // again.
        loadingPage = false;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, String errorCode) {
        loadingPage = false;
    }

    public interface Callback {
    }
}
