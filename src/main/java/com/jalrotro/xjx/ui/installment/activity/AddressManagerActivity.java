/*
 * Lists the user's addresses and lets the user pick one, edit it, delete it or make it the
 * default. The presenter loads the list on every onResume and on reload from the error state. It
 * replies through showAddresses, onAddressDeleted, showSetDefaultSuccess or showError, which
 * update addressList, the list the adapter shows. Row actions send requests to the presenter or
 * open EditAddressActivity, and tapping a row ends this screen with that address as its result. A
 * footer below the rows opens NewAddressActivity.
 */
package com.jalrotro.xjx.ui.installment.activity;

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
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.events.DefaultAddressEvent;
import com.jalrotro.xjx.ui.installment.bean.AddressItemBean;
import com.jalrotro.xjx.ui.installment.contract.AddressContract;
import com.jalrotro.xjx.ui.installment.presenter.AddressPresenter;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.EventUtils;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.widget.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {

    @BindView(R.id.address_recycler_view)
    RecyclerView address_recycler_view;

	/**
	 * Built over addressList. Changes to that list appear only after notifyDataSetChanged.
	 */
	private BaseQuickAdapter<AddressItemBean, BaseViewHolder> addressAdapter;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
	private List<AddressItemBean> addressList = new ArrayList<>();

    /**
     * Opened for a result. When a row is tapped, the caller gets RESULT_OK in onActivityResult,
     * with the address under RESULT_ARGUMENT_ADDRESS.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, AddressManagerActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    /**
     * Left empty. The activity is attached to mPresenter in initViews instead.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews() {
        setupTitle();
        setupRecyclerView();
        // Attaching comes before setupLoadingLayout registers the reload callback and before
        // onResume's first load, because both of these call the presenter.
        mPresenter.attachView(this);
        setupLoadingLayout();
    }

    @Override
    protected void onResume() {
        // The list reloads on every resume, so changes made in the screens opened from here show
        // up when the user comes back.
        super.onResume();
        mPresenter.loadAddressList();
    }

    private void setupTitle() {
        mTitleBar.setTitle("地址管理");
    }

    private void setupLoadingLayout() {
        // The LOADING status stays until showAddresses sets SUCCESS or showError sets ERROR.
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadAddressList();
            }
        });
    }

    private void setupRecyclerView() {
        address_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        addressAdapter = new BaseQuickAdapter<AddressItemBean, BaseViewHolder>(R.layout.item_address_manager, addressList) {
            @Override
            protected void convert(BaseViewHolder helper, AddressItemBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(final BaseViewHolder holder, final AddressItemBean address) {
                holder.setText(R.id.name_text,address.getUserName());
                holder.setText(R.id.phone_num_text, address.getPhone());
                // The region parts are joined with single spaces, and a null part appears as the
                // text null.
                holder.setText(R.id.address_detail_text, address.getProvince() + " "
                        + address.getCity() + " "
                        + address.getArea() + " "
                        + address.getAddress());
                // The selected state drives the default-mark image.
                holder.getView(R.id.is_default_img).setSelected(address.isDefault());
                // The event is posted each time a default row is bound, so scrolling or
                // notifyDataSetChanged can post it again for the same address.
                if (address.isDefault()) {
                    EventUtils.post(new DefaultAddressEvent(address.getFullAddress()));
                }
                holder.getView(R.id.edit_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The edit screen receives only the id and loads the rest of the address
                        // itself.
                        EditAddressActivity.start(AddressManagerActivity.this.mContext, address.getId());
                    }
                });
                holder.getView(R.id.delete_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Deletion asks for confirmation first. The list changes only when
                        // onAddressDeleted reports the id back.
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddressManagerActivity.this.mContext, R.style.AlertCompatDialog);
                        builder.setMessage("确定删除？");
                        builder.setNegativeButton("取消", null);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                mPresenter.deleteAddress(address.getId());
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // The VdsAgent checks run in turn, and each runs only if no earlier one
                        // matched, so at most one VdsAgent show call follows dialog.show().
                        boolean shown = false;
                        if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                                "android/app/Dialog")) {
                            VdsAgent.showDialog((Dialog) dialog);
                            shown = true;
                        }
                        if (!shown && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                                "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) (Object) dialog);
                            shown = true;
                        }
                        if (!shown && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                                "android/app/TimePickerDialog")) {
                            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                            shown = true;
                        }
                        if (!shown && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                                "android/widget/PopupMenu")) {
                            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                        }
                    }
                });
                holder.getView(R.id.set_default_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Tapping the current default does nothing and sends no request.
                        if (address.isDefault()) {
                            return;
                        }
                        mPresenter.setDefaultAddress(address.getId());
                        // Flags change locally right after the request is sent, without waiting
                        // for a reply. Every item equal to the tapped one becomes default and all
                        // others lose the flag. A failed request is only reported through
                        // showError.
                        for (AddressItemBean addressItemBean : mData) {
                            addressItemBean.setDefault(addressItemBean.equals(address));
                        }
                        notifyDataSetChanged();
                    }
                });
                holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // 返回选中的地址
                        Intent intent = new Intent();
                        // putExtra with a bean compiles only if AddressItemBean is Serializable or
                        // Parcelable. The caller reads it back under this key.
                        intent.putExtra("RESULT_ARGUMENT_ADDRESS", address);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };

        // This add-address row is a footer, so it shows below the items whether or not the list is
        // empty. It is inflated without a parent.
        View emptyAddressView = LayoutInflater.from(this).inflate(R.layout.layout_new_address, null);
        emptyAddressView.findViewById(R.id.add_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NewAddressActivity.start(mContext);
            }
        });
        addressAdapter.addFooterView(emptyAddressView);

        address_recycler_view.setAdapter(addressAdapter);
    }

    @Override
    public void showLoading(String msg) {
        // msg is ignored, and the shared loading dialog from App is shown.
        App.loadingDefault(mContext);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String message, String errorCode) {
        // The ERROR status lets the user retry through the reload listener set in
        // setupLoadingLayout.
        mLoadingLayout.setErrorText(message).setStatus(LoadingLayout.ERROR);
        ToastUtil.showToast(message);
    }

    @Override
    public void showAddresses(List<AddressItemBean> addresses) {
        // If CollectionUtils.isEmpty reports the result empty, the layout still switches to
        // SUCCESS, but addressList keeps its previous items and the adapter is not refreshed.
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        if (!CollectionUtils.isEmpty(addresses)) {
            addressList.clear();
            addressList.addAll(addresses);
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSetDefaultSuccess() {
        ToastUtil.showToast("设置默认地址成功");
    }

    @Override
    public void onAddressDeleted(int id) {
        ToastUtil.showToast("删除成功");
        // Only the first address with this id is removed. The break right after remove stops the
        // for-each loop, which would otherwise throw ConcurrentModificationException on its next
        // step. If no id matches, nothing is removed, but the adapter is still refreshed.
        for (AddressItemBean address : addressList) {
            if (address.getId() == id) {
                addressList.remove(address);
                break;
            }
        }
        addressAdapter.notifyDataSetChanged();
    }
}
