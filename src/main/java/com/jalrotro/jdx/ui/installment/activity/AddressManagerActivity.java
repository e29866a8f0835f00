/*
 * Shows the user's saved addresses and lets each row be edited, deleted, made the default, or
 * picked. The activity builds the list with a footer for adding a new address, attaches itself to
 * AddressPresenter, and reloads the list on every resume. That reload also refreshes the list on
 * return from the edit or new-address screens. Presenter results arrive through the
 * AddressContract.View callbacks, which change the shared addressList backing the adapter. Picking
 * a row returns that address as the activity result.
 */
package com.jalrotro.jdx.ui.installment.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.events.DefaultAddressEvent;
import com.jalrotro.jdx.ui.installment.bean.AddressItemBean;
import com.jalrotro.jdx.ui.installment.contract.AddressContract;
import com.jalrotro.jdx.ui.installment.presenter.AddressPresenter;
import com.jalrotro.jdx.util.CollectionUtils;
import com.jalrotro.jdx.util.EventUtils;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.widget.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */
public class AddressManagerActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {
    @BindView(R.id.address_recycler_view)
    RecyclerView address_recycler_view;
    /**
     * 加载视图
     */
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Opens the screen for a result; a picked address comes back with RESULT_OK under the extra
     * key RESULT_ARGUMENT_ADDRESS.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressManagerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Handed to the adapter as its data, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<AddressItemBean> addressList = new ArrayList<>();
    private BaseQuickAdapter<AddressItemBean, com.chad.library.adapter.base.BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public void initData() {

    }

    /**
     * Sets up the list and adapter, attaches the presenter, then configures the loading view; the
     * view callbacks that refresh the adapter assume this has run.
     */
    @Override
    public void initView() {
        initTitle();
        initRecyclerView();
        presenter.attachView(this);
        initLoadingLayout();
    }

    /**
     * Reloads on every resume, not only the first, so edits and additions made on other screens
     * appear when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadAddressList();

    }

    private void initTitle() {
        reporter.reportPage("地址管理");
    }

    /**
     * Starts the loading view in status 4; its reload request repeats the same list load that
     * onResume makes.
     */
    private void initLoadingLayout() {
        mLoadingLayout.setStatus(4);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadAddressList();
            }
        });
    }

    private void initRecyclerView() {
        address_recycler_view.setLayoutManager(new LinearLayoutManager(context));
        // Rows are bound from addressList; the adapter's mData is that same list, which the
        // set-default handler walks.
        adapter = new BaseQuickAdapter<AddressItemBean, BaseViewHolder>(R.layout.item_address_manager, addressList) {

            @Override
            protected void convert(BaseViewHolder helper, AddressItemBean item) {
                bindItem(helper, item);
            }

            // Runs each time a row is bound, attaching fresh click listeners that capture that
            // row's current item.
            protected void bindItem(BaseViewHolder helper, final AddressItemBean item) {
                // The detail line joins province, city, county and street with single spaces, so
                // A, B, C and D give "A B C D". The default marker image is selected only for the
                // default address.
                helper.setText(R.id.name_text, item.getUsername())
                        .setText(R.id.phone_num_text, item.getMobile())
                        .setText(R.id.address_detail_text, item.getProvince() + " " + item.getCity() +
                                " " + item.getCounty() + " " + item.getDetailAddr())
                        .getView(R.id.is_default_img)
                        .setSelected(item.isDefault());
                // Posted every time a default row is bound, so scrolling or refreshing can post
                // the same event repeatedly.
                if (item.isDefault()) {
                    EventUtils.post(new DefaultAddressEvent(item.getFullAddress()));
                }

                // Edit opens the edit screen with the row's ID; the list picks up the change
                // through onResume when the user returns.
                helper.getView(R.id.edit_layout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        EditAddressActivity.start(context, item.getId());

                    }
                });
                // Delete asks for confirmation first, and only the positive button calls the
                // presenter; the row is removed locally later, in setSelectedIndex.
                helper.getView(R.id.delete_layout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertCompatDialog);
                        builder.setMessage("确定删除？");
                        builder.setNegativeButton("取消", null);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                presenter.deleteAddress2(item.getId());
                            }
                        });
                        AlertDialog mMaterialDialog = builder.create();
                        mMaterialDialog.show();
                        // Analytics hooks: report the shown window by its runtime type
                        int tracked = 0;
                        // The tracked flag skips the remaining checks after the first match, so at
                        // most one of these reporting calls runs per show.
                        if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                                "android/app/Dialog")) {
                            VdsAgent.showDialog((Dialog) mMaterialDialog);
                            tracked = 1;
                        }
                        if (tracked == 0 && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                                "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) (Object) mMaterialDialog);
                            tracked = 1;
                        }
                        if (tracked == 0 && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                                "android/app/TimePickerDialog")) {
                            VdsAgent.showDialog((TimePickerDialog) (Object) mMaterialDialog);
                            tracked = 1;
                        }
                        if (tracked == 0 && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                                "android/widget/PopupMenu")) {
                            VdsAgent.showPopupMenu((PopupMenu) (Object) mMaterialDialog);
                        }

                    }
                });
                helper.getView(R.id.set_default_layout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // An already-default row is ignored. Otherwise the request is sent and the
                        // local flags switch at once, without waiting for the reply: only the row
                        // equal to item stays default and every other row is cleared.
                        if (!item.isDefault()) {
                            presenter.setDefaultAddress2(item.getId());
                            for (AddressItemBean data : mData) {
                                data.setIsDefault(data.equals(item) ? true : false);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
                // Tapping the row body returns that address to the caller and closes the screen.
                helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent();
                        intent.putExtra("RESULT_ARGUMENT_ADDRESS", item);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }

        };
        // The footer is inflated without a parent and added once here, so it stays below the rows
        // whatever the list size.
        View foot_view = LayoutInflater.from(this).inflate(R.layout.layout_new_address, null);
        foot_view.findViewById(R.id.add_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NewAddressActivity.start(context);
            }
        });
        adapter.addFooterView(foot_view);

        address_recycler_view.setAdapter(adapter);

    }

    @Override
    public void showLoading(String message) {
        App.loadingDefault(context);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    /**
     * Puts the message on the loading view, sets it to status 2, and also shows the message as a
     * toast.
     */
    @Override
    public void showErrorMsg(String msg, String code) {
        mLoadingLayout.setErrorText(msg).setStatus(2);
        ToastUtil.show(msg);

    }

    /**
     * Status 0 is set for every result, but a null or empty list leaves the rows shown before
     * unchanged.
     */
    @Override
    public void showAddressList(List<AddressItemBean> dataList) {
        mLoadingLayout.setStatus(0);
        if (!CollectionUtils.isEmpty(dataList)) {
            addressList.clear();
            addressList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only shows the set-default success toast; the set-default handler has already updated the
     * rows locally.
     */
    @Override
    public void showEmptyState() {
        ToastUtil.show("设置默认地址成功");
    }

    /**
     * Receives a deleted address's ID. It shows the delete success toast, removes the first row
     * with that ID and refreshes. An ID not in the list removes nothing.
     */
    @Override
    public void setSelectedIndex(int id) {
        ToastUtil.show("删除成功");

        // The loop must break right after removing, because continuing the for-each iteration
        // after a removal would throw ConcurrentModificationException.
        for (AddressItemBean vo : addressList) {
            if (vo.getId() == id) {
                addressList.remove(vo);
                break;
            }

        }
        adapter.notifyDataSetChanged();
    }


}
