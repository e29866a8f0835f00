/*
 * Reuses the new-address form to edit an existing address. start passes the address ID as KEY_ID,
 * and initView reads it and asks a second presenter for that address. The loaded detail fills the
 * form through showAddressDetail. submitAddress builds the update from the form plus that detail
 * and sends it; onSaveSuccess closes the screen.
 */
package com.jalrotro.jdx.ui.installment.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrotro.jdx.ui.installment.bean.AddressDetailBean;
import com.jalrotro.jdx.ui.installment.presenter.NewOrEditAddressPresenter;
import com.jalrotro.jdx.util.KeyBordUtil;
import com.jalrotro.jdx.util.ToastUtil;

/**
 * 编辑地址
 */
public class EditAddressActivity extends NewAddressActivity {

    public static void start(Context context, int addressId) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("KEY_ID", addressId);
        context.startActivity(intent);
    }

    /**
     * A separate presenter that loads and updates the address; it is created and attached in
     * initData, and initView relies on it existing.
     */
    private NewOrEditAddressPresenter presenter2;
    private AddressDetailBean addressDetail;
    private int addressId;


    @Override
    public void initData() {
        presenter2 = new NewOrEditAddressPresenter();
        presenter2.attachView(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Falls back to -1 when the intent has no KEY_ID, and that value is still sent to the
        // presenter.
        addressId = getIntent().getIntExtra("KEY_ID", -1);
        presenter2.loadAddressDetail(addressId);
    }

    @Override
    protected void submitAddress() {
        // Nothing is sent until the detail has loaded, because the user ID, and possibly the
        // region, come from it.
        if (addressDetail == null) {
            return;
        }
        AddressDetailBean addressDetailBean = buildAddressDetailBean();
        addressDetailBean.setId(addressId);
        addressDetailBean.setUserId(addressDetail.getUserId());
        // When the user has not picked a new region, the province, city, county and town names and
        // IDs are all kept from the loaded detail.
        if (!addressSelected) {
            addressDetailBean.setProvince(addressDetail.getProvince());
            addressDetailBean.setProvinceId(addressDetail.getProvinceId());
            addressDetailBean.setCity(addressDetail.getCity());
            addressDetailBean.setCityId(addressDetail.getCityId());
            addressDetailBean.setCounty(addressDetail.getCounty());
            addressDetailBean.setCountyId(addressDetail.getCountyId());
            addressDetailBean.setTown(addressDetail.getTown());
            addressDetailBean.setTownId(addressDetail.getTownId());
        }
        // The postal code is always sent empty, and the three text fields are trimmed.
        addressDetailBean.setPostNo("");
        addressDetailBean.setDetailAddr(detail_edit_text.getText().toString().trim());
        addressDetailBean.setUsername(name_edit_text.getText().toString().trim());
        addressDetailBean.setMobile(phone_num_edit_text.getText().toString().trim());
        presenter2.updateAddress2(addressDetailBean);
    }

    @Override
    public void onSaveSuccess() {
        ToastUtil.show("保存成功");
        finish();
    }

    @Override
    public void showAddressDetail(AddressDetailBean addressDetailBean) {
        this.addressDetail = addressDetailBean;
        // The region names are copied into the inherited fields so that updateAddressText can
        // display them.
        province = addressDetailBean.getProvince();
        city = addressDetailBean.getCity();
        county = addressDetailBean.getCounty();
        updateAddressText();
        detail_edit_text.setText(addressDetailBean.getDetailAddr());
        name_edit_text.setText(addressDetailBean.getUsername());
        // Moves the cursor to the end of the filled-in name.
        name_edit_text.setSelection(name_edit_text.getText().toString().length());
        phone_num_edit_text.setText(addressDetailBean.getMobile());
        KeyBordUtil.hideSoftKeyboard((View) name_edit_text);
    }

}
