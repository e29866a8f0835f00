/*
 * Hosts a tabbed installment mall screen. initData reads an optional tab id, prepares the status
 * bar, the tab indicator and a header image link, and then asks ShoppingPresenter for installment
 * types. The presenter answers through showTypes, which refills typeList, builds one
 * ProductListFragment per type, installs a pager adapter over both lists, links the TabLayout to
 * the pager and selects the requested tab. getInstance hands out one shared instance, which
 * onDestroyView clears.
 */
package com.jalrotro.jdx.ui.installment.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.ui.installment.bean.InstallmentMallIResponseBean;
import com.jalrotro.jdx.ui.installment.bean.InstallmentTypeBean;
import com.jalrotro.jdx.ui.installment.bean.PageBean;
import com.jalrotro.jdx.ui.installment.contract.ShoppingContract;
import com.jalrotro.jdx.ui.installment.presenter.ShoppingPresenter;
import com.jalrotro.jdx.ui.main.WebViewActivity;
import com.jalrotro.jdx.util.CollectionUtils;
import com.jalrotro.jdx.util.StatusBarUtil;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class InstallmentMallFragment extends BaseFragment<ShoppingPresenter> implements ViewPager.OnPageChangeListener, ShoppingContract.View {

    /**
     * Argument key for the id of the type whose tab should open first; if the key is missing, the
     * value reads as -1.
     */
    private static final String ARG_TAB_ID = "ARG_TAB_ID";

    /**
     * Shared instance returned by getInstance; onDestroyView resets it to null so that the next
     * call builds a fresh fragment.
     */
    private static InstallmentMallFragment instance;

    @BindView(R.id.statu_view)
    View statu_view;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recycler_image)
    ImageView recycler_image;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Types and fragments share indexes: entry i of fragmentList shows entry i of typeList, and
     * the adapter reads both lists at the same position.
     */
    private List<InstallmentTypeBean> typeList = new ArrayList<>();
    private List<ProductListFragment> fragmentList = new ArrayList<>();

    private int tabId;

    public static InstallmentMallFragment getInstance() {
        if (StringUtil.isNull(instance)) {
            instance = new InstallmentMallFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_installment_main;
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
        instance = null;
    }

    @Override
    public void initPresenter() {
        // Hands this fragment to the presenter as its view; the load started in initData reports
        // back through the ShoppingContract.View methods.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // Reads the tab to preselect; -1 means none was given, and showTypes then picks the first
        // tab. For example, an argument of 7 later selects the tab whose type has id 7.
        tabId = getArguments().getInt(ARG_TAB_ID, -1);

        initStatusBar();
        initTabLayout();
        bindRecyclerImageClick();

        // Runs after the views are prepared, because the reply in showTypes fills tab_layout and
        // view_pager.
        presenter.loadInstallmentTypes();
    }

    private void initStatusBar() {
        StatusBarUtil.setTransparent(getActivity());
        // Both branches size statu_view to the status bar height; only when that height reads 0
        // does the view also get the grey main-text colour as its background.
        if (StatusBarUtil.getStatusBarHeight(getActivity()) != 0) {
            StatusBarUtil.getStatusBarHeight(getActivity());
            StatusBarUtil.setStatusBarHeight(statu_view, getActivity());
        } else {
            StatusBarUtil.setStatusBarHeight(statu_view, getActivity());
            statu_view.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_maintext_color));
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked(view);
            }
        });
    }

    /**
     * Closes the whole hosting activity, not just this fragment.
     */
    private void onBackClicked(View view) {
        getActivity().finish();
    }

    private void bindRecyclerImageClick() {
        recycler_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.openWebView(context, "http://mall.example/recycle");
            }
        });
    }

    private void initTabLayout() {
        // The indicator margin change is posted to the view's message queue instead of being
        // applied immediately during initData; 12 is passed for both sides.
        tab_layout.post(new Runnable() {
            @Override
            public void run() {
                Tool.setTabIndicatorMargin(tab_layout, 12, 12, context);
            }
        });
    }

    @Override
    public void showItemPage(PageBean<InstallmentMallIResponseBean.IndexItemListBean> data) {

    }

    @Override
    public void onRefreshDone() {
    }

    @Override
    public void showTypes(List<InstallmentTypeBean> data) {
        // An empty result leaves the existing tabs and pages untouched.
        if (!CollectionUtils.isEmpty(data)) {
            //商品类目
            typeList.clear();
            typeList.addAll(data);
            // Fragments must exist before the adapter is installed, since getCount and getItem
            // read fragmentList directly.
            createFragments();
            setupViewPager();

            // Selects the first type whose id equals tabId. For example, tabId 7 with type ids [3,
            // 7, 9] selects position 1; if nothing matches, no position is set.
            if (tabId >= 0) {
                //选中指定标签
                for (int i = 0; i < typeList.size(); i++) {
                    InstallmentTypeBean bean = typeList.get(i);
                    if (tabId == bean.getId()) {
                        view_pager.setCurrentItem(i);
                        break;
                    }
                }
            } else {
                //默认选中第一个标签
                view_pager.setCurrentItem(0);
            }
        }
    }

    /**
     * Builds one ProductListFragment per type in typeList order, passing the whole type bean under
     * ARG_TYPE_BEAN.
     */
    private void createFragments() {
        fragmentList.clear();
        for (int i = 0; i < typeList.size(); i++) {
            ProductListFragment fragment = new ProductListFragment();
            Bundle b = new Bundle();
            b.putSerializable("ARG_TYPE_BEAN", typeList.get(i));
            fragment.setArguments(b);
            fragmentList.add(fragment);
        }
    }

    private void setupViewPager() {
        // Uses the child fragment manager so the pages are nested inside this fragment; each tab
        // title is the name of the type at the same position.
        view_pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return typeList.get(position).getName();
            }
        });
        // Linking the tab layout after the adapter is set lets it create one tab per page, titled
        // by getPageTitle.
        tab_layout.setupWithViewPager(view_pager);
        view_pager.addOnPageChangeListener(this);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(String msg, String errCode) {
        ToastUtil.showToast(msg);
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


}
