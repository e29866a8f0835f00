/*
 * start passes the address id under KEY_ID, and initViews reads it, falling back to -1, and asks
 * editPresenter for that address. The reply arrives in onDetailLoaded, which fills the inherited
 * form and keeps the detail for submitAddress. submitAddress starts from the form's own bean and
 * takes the status from the loaded detail. It also takes the region fields from that detail when
 * no new region was picked. onNoData shows the saved toast and closes the screen.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.content.Context;
import android.content.Intent;

import com.jalrotro.xjx.ui.installment.bean.AddressDetailBean;
import com.jalrotro.xjx.ui.installment.presenter.NewOrEditAddressPresenter;
import com.jalrotro.xjx.util.KeyBordUtil;
import com.jalrotro.xjx.util.ToastUtil;

/**
 * Reuses NewAddressActivity's form to edit an existing address. The address is loaded by id and
 * saved through editPresenter.
 */
public class EditAddressActivity extends NewAddressActivity {

    private int addressId;
    private AddressDetailBean addressDetail;

    private NewOrEditAddressPresenter editPresenter;

    public static void start(Context context, int addressId) {
        Intent starter = new Intent(context, EditAddressActivity.class);
        starter.putExtra("KEY_ID", addressId);
        context.startActivity(starter);
    }

    @Override
    public void initPresenter() {
        // This class creates and attaches a presenter of its own here.
        editPresenter = new NewOrEditAddressPresenter();
        editPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        // The parent's setup runs first, so the form exists before the load request whose reply
        // fills it.
        super.initViews();
        addressId = getIntent().getIntExtra("KEY_ID", -1);
        editPresenter.loadAddressForEdit(addressId);
    }

    @Override
    protected void submitAddress() {
        // this.addressDetail is set in onDetailLoaded. Submitting before that arrives does nothing.
        if (this.addressDetail == null) {
            return;
        }
        AddressDetailBean addressDetail = buildAddressDetail();
        // flag is set to the id of the address being edited.
        addressDetail.setFlag(addressId);
        addressDetail.setStatus(this.addressDetail.getStatus());
        // If addressSelected is false, no new region was picked, so every region name and id comes
        // from the loaded detail. Otherwise the values from buildAddressDetail are kept.
        if (!addressSelected) {
            addressDetail.setProvince(this.addressDetail.getProvince());
            addressDetail.setProvinceId(this.addressDetail.getProvinceId());
            addressDetail.setCity(this.addressDetail.getCity());
            addressDetail.setAreaId(this.addressDetail.getAreaId());
            addressDetail.setDistrict(this.addressDetail.getDistrict());
            addressDetail.setCityId(this.addressDetail.getCityId());
            addressDetail.setStreet(this.addressDetail.getStreet());
            addressDetail.setStreetId(this.addressDetail.getStreetId());
        }
        addressDetail.setAddressId("");
        // These three text fields are set from the trimmed inputs, whatever buildAddressDetail put
        // in them.
        addressDetail.setAddressDetail(detail_edit_text.getText().toString().trim());
        addressDetail.setName(name_edit_text.getText().toString().trim());
        addressDetail.setPhone(phone_num_edit_text.getText().toString().trim());

        editPresenter.saveEditedAddress(addressDetail);
    }

    @Override
    public void onNoData() {
        ToastUtil.showToast("保存成功");
        finish();
    }

    @Override
    public void onDetailLoaded(AddressDetailBean addressDetail) {
        this.addressDetail = addressDetail;
        // These fields match the ones written back in submitAddress, so loading and then saving
        // round-trips the same values.
        provinceName = addressDetail.getProvince();
        cityName = addressDetail.getCity();
        countyName = addressDetail.getDistrict();
        updateAddressText();
        detail_edit_text.setText(addressDetail.getAddressDetail());
        name_edit_text.setText(addressDetail.getName());
        // The cursor moves to the end of the name, and then the keyboard opens on that field.
        name_edit_text.setSelection(name_edit_text.getText().toString().length());
        phone_num_edit_text.setText(addressDetail.getPhone());
        KeyBordUtil.showKeyboard(name_edit_text);
    }
}
