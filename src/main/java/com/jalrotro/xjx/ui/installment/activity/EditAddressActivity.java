package com.jalrotro.xjx.ui.installment.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrotro.xjx.ui.installment.bean.AddressDetailBean;
import com.jalrotro.xjx.ui.installment.presenter.NewOrEditAddressPresenter;
import com.jalrotro.xjx.util.KeyBordUtil;
import com.jalrotro.xjx.util.ToastUtil;

/**
 * Reuses NewAddressActivity's form to edit an existing address. The address is loaded by id and
 * saved through presenter3.
 */
public class EditAddressActivity extends NewAddressActivity {

    private int addressId;
    private AddressDetailBean addressDetail;

    private NewOrEditAddressPresenter presenter3;

    public static void start(Context context, int addressId) {
        Intent starter = new Intent(context, EditAddressActivity.class);
        starter.putExtra("KEY_ID", addressId);
        context.startActivity(starter);
    }

    @Override
    public void initPresenter() {
        presenter3 = new NewOrEditAddressPresenter();
        presenter3.attachView(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // This is -1 when the activity starts without KEY_ID, and that -1 is still passed to the
        // load.
        addressId = getIntent().getIntExtra("KEY_ID", -1);
        presenter3.loadAddressForEdit(addressId);
    }

    @Override
    protected void submitAddress() {
        AddressDetailBean addressDetail = buildAddressDetail();
        addressDetail.setFlag(addressId);
        // this.addressDetail is set in onDetailLoaded. Submitting before that arrives throws
        // NullPointerException.
        addressDetail.setStatus(this.addressDetail.getStatus());
        // If no new region was picked, these fields are copied over from the loaded record.
        if (!addressSelected) {
            addressDetail.setAddressDetail(this.addressDetail.getAddressDetail());
            addressDetail.setZipCode(this.addressDetail.getZipCode());
            addressDetail.setName(this.addressDetail.getName());
            addressDetail.setAreaId(this.addressDetail.getAreaId());
            addressDetail.setPhone(this.addressDetail.getPhone());
            addressDetail.setCityId(this.addressDetail.getCityId());
            addressDetail.setStreet(this.addressDetail.getStreet());
            addressDetail.setAddressType(this.addressDetail.getAddressType());
        }
        addressDetail.setDistrict("");
        addressDetail.setProvince(detail_edit_text.getText().toString().trim());
        addressDetail.setLabel(name_edit_text.getText().toString().trim());
        addressDetail.setCity(phone_num_edit_text.getText().toString().trim());

        presenter3.saveEditedAddress(addressDetail);
    }

    @Override
    public void onNoData() {
        ToastUtil.showToast("保存成功");
        finish();
    }

    @Override
    public void onDetailLoaded(AddressDetailBean addressDetail) {
        this.addressDetail = addressDetail;
        // These field pairings match the ones written back in submitAddress, so loading and then
        // saving round-trips the same values.
        provinceName = addressDetail.getAddressDetail();
        cityName = addressDetail.getName();
        countyName = addressDetail.getPhone();
        updateAddressText();
        detail_edit_text.setText(addressDetail.getProvince());
        name_edit_text.setText(addressDetail.getLabel());
        // Puts the cursor at the end of the prefilled name.
        name_edit_text.setSelection(name_edit_text.getText().toString().length());
        phone_num_edit_text.setText(addressDetail.getCity());
        KeyBordUtil.openKeyboard((View) name_edit_text);
    }
}
