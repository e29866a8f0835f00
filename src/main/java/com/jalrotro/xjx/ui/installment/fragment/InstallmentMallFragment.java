/*
 * Hosts the installment mall screen: a TabLayout over a ViewPager with one ProductListFragment per
 * installment type. initViews reads an optional preselected tab id from the arguments, sets up the
 * status bar, the tab indicator and a click on recycler_image that opens a page in
 * WebViewActivity, then asks the presenter for the types. showTypes then rebuilds the page
 * fragments and the adapter and selects the requested tab. The type list and the fragment list
 * stay index-aligned, since the adapter takes titles from one and pages from the other.
 */
package com.jalrotro.xjx.ui.installment.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.ui.installment.bean.InstallmentMallIResponseBean;
import com.jalrotro.xjx.ui.installment.bean.InstallmentTypeBean;
import com.jalrotro.xjx.ui.installment.bean.PageBean;
import com.jalrotro.xjx.ui.installment.contract.ShoppingContract;
import com.jalrotro.xjx.ui.installment.presenter.ShoppingPresenter;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.StatusBarUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class InstallmentMallFragment extends BaseFragment<ShoppingPresenter>
        implements ViewPager.OnPageChangeListener, ShoppingContract.View {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.statu_view)
    View statu_view;

    @BindView(R.id.recycler_image)
    ImageView recycler_image;

    /**
     * Shared instance returned by getInstance; cleared in onDestroyView so the next getInstance
     * call builds a fresh fragment.
     */
    private static InstallmentMallFragment instance;
    /**
     * Type id to preselect, read from ARG_TAB_ID; it is -1 when the argument is absent, which
     * makes showTypes open the first tab.
     */
    private int tabId;
    //分期商城一级标签数据
    private List<InstallmentTypeBean> typeBeans = new ArrayList<>();
    //一级标签对于的二级商品列表
    private List<ProductListFragment> fragments = new ArrayList<>();

    public static InstallmentMallFragment getInstance() {
        if (StringUtil.isEmpty(instance)) {
            instance = new InstallmentMallFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_installment_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        // The fragment must have an arguments Bundle set before initViews runs, because the result
        // of getArguments() is dereferenced here.
        tabId = getArguments().getInt("ARG_TAB_ID", -1);
        initStatusBar();
        initTabLayout();
        initRecyclerClick();

        // Only requests the types; tabs and pages are created later, in showTypes, and until then
        // the pager has no adapter.
        mPresenter.loadInstallmentTypes();
    }


    private void initStatusBar(){
        StatusBarUtil.setTransparentStatusBar(getActivity());
        // The return value of setStatusBarLightMode picks the branch: when it is nonzero the
        // status view is only sized to the status bar, otherwise it is also painted grey.
        if(StatusBarUtil.setStatusBarLightMode(getActivity()) != 0){
            StatusBarUtil.setStatusBarLightMode(getActivity());
            StatusBarUtil.setStatusViewHeight(statu_view, getActivity());
        }else{
            StatusBarUtil.setStatusViewHeight(statu_view, getActivity());
            statu_view.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_maintext_color));
        }
        iv_back.setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View v) {
        getActivity().finish();
    }

    private void initRecyclerClick(){
        recycler_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.start(mContext, "http://hongbao.shop.example/recycle");
            }
        });
    }

    private void initTabLayout() {
        // Deferred with post so Tool.setIndicator runs after the current layout pass rather than
        // on a TabLayout that has not been measured.
        tab_layout.post(() -> {
            Tool.setIndicator(tab_layout, 12, 12, mContext);
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared instance so getInstance does not hand back a fragment whose views are
        // gone.
        instance = null;
    }

    @Override
    public void showItemPage(PageBean<InstallmentMallIResponseBean.IndexItemListBean> itemPage) {

    }

    @Override
    public void showTypes(List<InstallmentTypeBean> typeBeans) {
        // A list that CollectionUtils reports as empty leaves the current tabs and pages as they
        // were.
        if (!CollectionUtils.isEmpty(typeBeans)) {
            // Copied into the field so that createFragments and the adapter's getPageTitle read
            // the same list at matching indexes.
            this.typeBeans.clear();
            this.typeBeans.addAll(typeBeans);
            createFragments();
            setupViewPager();
            // Selects the page whose type id equals tabId; for example, tabId 7 with type ids [3,
            // 7, 9] selects index 1. If no id matches, no item is selected and the pager stays on
            // the page setAdapter left it on.
            if (tabId >= 0) {
                for (int i = 0; i < this.typeBeans.size(); i++) {
                    if (tabId == this.typeBeans.get(i).getId()) {
                        view_pager.setCurrentItem(i);
                        return;
                    }
                }
            } else {
                view_pager.setCurrentItem(0);
            }
        }
    }

    /**
     * Builds one ProductListFragment per type, in the same order, passing the whole type bean as a
     * Serializable under ARG_TYPE_BEAN.
     */
    private void createFragments() {
        fragments.clear();
        for (int i = 0; i < typeBeans.size(); i++) {
            ProductListFragment fragment = new ProductListFragment();
            Bundle args = new Bundle();
            args.putSerializable("ARG_TYPE_BEAN", typeBeans.get(i));
            fragment.setArguments(args);
            fragments.add(fragment);
        }
    }

    private void setupViewPager() {
        //设置适配器
        view_pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return typeBeans.get(position).getName();
            }
        });
        //设置TabLayout和ViewPager联动
        tab_layout.setupWithViewPager(view_pager);
        // setupWithViewPager takes the tab titles from getPageTitle, that is from typeBeans; this
        // fragment is also registered as page listener, though its three page callbacks are empty.
        view_pager.addOnPageChangeListener(this);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, String code) {
        // Errors are only shown as a toast; the loading and empty callbacks do nothing on this
        // screen.
        ToastUtil.showToast(msg);
    }
}
