/*
 * Collects a new delivery address (name, phone, an area chosen in a bottom-sheet selector, and a
 * street-level detail), then validates it and hands it to NewOrEditAddressPresenter. Tapping the
 * area row opens AddressBottomDialog with this activity as its listener. onAddressSelected stores
 * the chosen names and ids in fields and marks an area as chosen. The title bar's save button runs
 * submitAddress, which builds an AddressDetailBean from those fields and the text inputs. The
 * presenter answers through the contract's View methods, and onDeleteSuccess is the callback here
 * that toasts and closes the screen.
 */
package com.jalrotro.jdx.ui.installment.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.dialog.AddressBottomDialog;
import com.jalrotro.jdx.ui.installment.bean.AddressDetailBean;
import com.jalrotro.jdx.ui.installment.contract.NewOrEditAddressContract;
import com.jalrotro.jdx.ui.installment.presenter.NewOrEditAddressPresenter;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.megvii.livenesslib.util.ConUtil;

/**
 * 类描述：新增地址
 */

public class NewAddressActivity extends BaseActivity implements
        OnAddressSelectedListener, NewOrEditAddressContract.View {
    @BindView(R.id.address_text)
    TextView address_text;

    @BindView(R.id.et_name)
    EditText name_edit_text;
    @BindView(R.id.et_phone_num)
    EditText phone_num_edit_text;
    @BindView(R.id.et_detail)
    EditText detail_edit_text;

    private AddressBottomDialog addressDialog;
    /**
     * These area names and ids are written only by onAddressSelected, and buildAddressDetailBean
     * copies them into the bean as they stand.
     */
    protected String province = ""; //省
    protected String city = ""; //市
    protected String county = ""; //区
    private String town = ""; //街道
    private int cityId;
    private int countyId;
    private int townId;
    private int provinceId;
    protected boolean addressSelected;
    private NewOrEditAddressPresenter presenter;
    /**
     * Set by updateAddressText; submitAddress requires it before saving, so an area must have been
     * picked.
     */
    private boolean hasAddress;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public void initData() {
        // The presenter is created and attached here, so submitAddress depends on initData having
        // run first.
        presenter = new NewOrEditAddressPresenter();
        presenter.attachView(this);
    }


    @Override
    public void initView() {
        initTitleBar();
    }

    protected void initTitleBar() {
        mTitle.setTitle("收货地址");

        mTitle.setRightButton("保存", v -> submitAddress());
        ConUtil.a(this);
    }

    @OnClick(R.id.address_layout)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_layout://点击展开地址选择框
                ConUtil.a(this);
                // The dialog is built on the first tap, and the same instance is reused on later
                // taps.
                if (StringUtil.isEmpty(addressDialog)) {
                    addressDialog = new AddressBottomDialog(this);
                }
                addressDialog.setCancelable(true);
                //设置地址选中的监听器
                addressDialog.setOnAddressSelectedListener(this);
                addressDialog.show();
                break;
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Province, city and county keep their earlier values when the selector passes none, while
        // the street is reset below so that an old street never carries over into a new pick.
        if (!StringUtil.isEmpty(province)) {
            this.province = province.name;
            provinceId = province.id;
        }
        if (!StringUtil.isEmpty(city)) {
            this.city = city.name;
            cityId = city.id;
        }
        if (!StringUtil.isEmpty(street)) {
            town = street.name;
            townId = street.id;
        } else {
            town = "";
            townId = 0;
        }
        if (!StringUtil.isEmpty(county)) {
            this.county = county.name;
            countyId = county.id;
        }
        addressDialog.dismiss();
        ConUtil.a(this);
        updateAddressText();
        addressSelected = true;
    }

    protected void updateAddressText() {
        hasAddress = true;
        address_text.setText(province + " " + city + " " + county + " " + town);
    }

    /**
     * 提交地址
     */
    protected void submitAddress() {
        // The checks run in a fixed order and only the first failure is toasted; the presenter is
        // called only when all four pass.
        if (StringUtil.isEmpty(name_edit_text.getText().toString().trim())) {
            ToastUtil.showToast("请输入收货人姓名哦~");
        } else if (!StringUtil.isPhone(phone_num_edit_text.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机号哦~");
        } else if (!hasAddress) {
            ToastUtil.showToast("请选择所在地区哦~");
        } else if (StringUtil.isEmpty(detail_edit_text.getText().toString().trim())) {
            ToastUtil.showToast("请输入详细的收货地址哦~");
        } else {
            //post收货地址
            AddressDetailBean bean = buildAddressDetailBean();
            presenter.saveAddress(bean);
        }
    }

    @NonNull
    protected AddressDetailBean buildAddressDetailBean() {
        AddressDetailBean addressDetailBeanIOUBean = new AddressDetailBean();
        addressDetailBeanIOUBean.setProvince(province);
        addressDetailBeanIOUBean.setProvinceId(provinceId);
        addressDetailBeanIOUBean.setCity(city);
        addressDetailBeanIOUBean.setCityId(cityId);
        addressDetailBeanIOUBean.setCounty(county);
        addressDetailBeanIOUBean.setCountyId(countyId);
        addressDetailBeanIOUBean.setTown(town);
        addressDetailBeanIOUBean.setTownId(townId);
        // The postcode is always sent empty.
        addressDetailBeanIOUBean.setPostNo("");
        // The street name is put in front of the typed detail; for town "A街道" and detail "8号楼" the
        // stored detail is "A街道8号楼".
        addressDetailBeanIOUBean.setDetailAddr(town + detail_edit_text.getText().toString().trim());
        addressDetailBeanIOUBean.setUsername(name_edit_text.getText().toString().trim());
        addressDetailBeanIOUBean.setMobile(phone_num_edit_text.getText().toString().trim());
        return addressDetailBeanIOUBean;
    }

    @Override
    public void showLoading(String msg) {
        App.loadingContent(mContext, msg);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        // Only the code argument is toasted; msg is not displayed.
        ToastUtil.showToast(code);
    }

    @Override
    public void showAddressDetail(AddressDetailBean addressDetailBean) {

    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.showToast("保存成功");
        finish();
    }

    @Override
    public void onSaveSuccess() {

    }
}
