/*
 * Form for adding a shipping address. It collects a name, phone number, a region picked in a
 * bottom dialog, and a detail line. Picking a region in the dialog calls onAddressSelected, which
 * stores names and ids for each level, closes the dialog and fills in the region text. Tapping
 * "保存" in the title bar validates the fields in order. If all pass, it builds an AddressDetailBean
 * and hands it to the presenter's saveNewAddress. When the save succeeds, a toast is shown and the
 * screen closes.
 */
package com.jalrotro.xjx.ui.installment.activity;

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

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.dialog.AddressBottomDialog;
import com.jalrotro.xjx.ui.installment.bean.AddressDetailBean;
import com.jalrotro.xjx.ui.installment.contract.NewOrEditAddressContract;
import com.jalrotro.xjx.ui.installment.presenter.NewOrEditAddressPresenter;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.megvii.livenesslib.util.ConUtil;

public class NewAddressActivity extends BaseActivity implements OnAddressSelectedListener, NewOrEditAddressContract.View {

    @BindView(R.id.et_name)
    EditText name_edit_text;
    @BindView(R.id.et_phone_num)
    EditText phone_num_edit_text;
    @BindView(R.id.address_text)
    TextView address_text;
    @BindView(R.id.et_detail)
    EditText detail_edit_text;

    /**
     * Created on the first tap of the region row and reused for later taps.
     */
    private AddressBottomDialog addressDialog;

    protected boolean addressSelected;
    /**
     * The names start as empty strings, so the region text and the bean never contain "null" for a
     * level that was never picked.
     */
    protected String provinceName = "";
    protected String cityName = "";
    protected String countyName = "";
    private String streetName = "";

    private int cityId;
    private int streetId;
    private int provinceId;
    private int countyId;
    private NewOrEditAddressPresenter presenter;
    /**
     * Set once a region has been shown. submitAddress refuses to save until this is true.
     */
    private boolean addressChosen;

    public static void start(Context c) {
        c.startActivity(new Intent(c, NewAddressActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public void initPresenter() {
        presenter = new NewOrEditAddressPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        initTitleBar();
    }

    protected void initTitleBar() {
        mTitleBar.setTitle("收货地址");
        // This title bar overload attaches the save action, so tapping "保存" runs the full
        // validation.
        mTitleBar.setTitle("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddress();
            }
        });
        ConUtil.a(this);
    }

    @OnClick({R.id.address_layout})
    void onClick(View view){
        switch (view.getId()){
            case R.id.address_layout:
                ConUtil.a(this);
                // A new dialog is created only when StringUtil reports the field empty. Later taps
                // reshow the same instance with the listener set again.
                if (StringUtil.isEmpty(addressDialog)) {
                    addressDialog = new AddressBottomDialog(this);
                }
                addressDialog.setCancelable(true);
                addressDialog.setOnAddressSelectedListener(this);
                addressDialog.show();
                break;
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Each level is copied only when the selector supplied it. A province or city that was not
        // supplied keeps its earlier name and id; a county or street that was not supplied is reset.
        if (!StringUtil.isEmpty(province)) {
            provinceName = province.b;
            provinceId = province.a;
        }
        if (!StringUtil.isEmpty(city)) {
            cityName = city.c;
            cityId = city.a;
        }
        if (!StringUtil.isEmpty(street)) {
            streetName = street.c;
            streetId = street.a;
        } else {
            streetName = "";
            streetId = 0;
        }
        if (!StringUtil.isEmpty(county)) {
            countyName = county.c;
            countyId = county.a;
        } else {
            countyName = "";
            countyId = 0;
        }
        // The dialog is dismissed before the text is refreshed, so the form shows the new region
        // once the selection completes.
        addressDialog.dismiss();
        ConUtil.a(this);
        updateAddressText();
        addressSelected = true;
    }

    protected void updateAddressText() {
        addressChosen = true;
        // Levels are joined with single spaces, including empty ones. For example, a province and
        // a city with no county or street give "省名 市名  ", ending in two spaces.
        address_text.setText(provinceName + " " + cityName + " " + countyName + " " + streetName);
    }

    protected void submitAddress() {
        // The checks run in order and stop at the first failure, which shows one toast. The bean
        // is built and sent only when name, phone, region and detail all pass.
        if(StringUtil.isEmpty(name_edit_text.getText().toString().trim())){
            ToastUtil.showToast("请输入收货人姓名哦~");
        }else if(!StringUtil.isMobile(phone_num_edit_text.getText().toString().trim())){
            ToastUtil.showToast("请输入正确的手机号哦~");
        }else if(!addressChosen){
            ToastUtil.showToast("请选择所在地区哦~");
        }else if(StringUtil.isEmpty(detail_edit_text.getText().toString().trim())){
            ToastUtil.showToast("请输入详细的收货地址哦~");
        }else{
            AddressDetailBean bean = buildAddressDetail();
            presenter.saveNewAddress(bean);
        }
    }

    @NonNull
    protected AddressDetailBean buildAddressDetail() {
        AddressDetailBean bean = new AddressDetailBean();
        bean.setProvince(provinceName);
        bean.setProvinceId(provinceId);
        bean.setCity(cityName);
        bean.setCityId(cityId);
        // The county is sent as the bean's district, and its id as the area id.
        bean.setDistrict(countyName);
        bean.setAreaId(countyId);
        bean.setStreet(streetName);
        bean.setStreetId(streetId);
        // The address id is left empty because this bean goes to saveNewAddress.
        bean.setAddressId("");
        // The street name is prefixed to the typed detail with no separator. For example, street
        // "和平街道" and detail "8号" give "和平街道8号". With no street, only the detail is sent.
        bean.setAddressDetail(streetName+detail_edit_text.getText().toString().trim());
        bean.setName(name_edit_text.getText().toString().trim());
        bean.setPhone(phone_num_edit_text.getText().toString().trim());
        return bean;
    }

    @Override
    public void showLoading(String title) {
        // Loading display is delegated to App, using this screen's context and the given title.
        App.loadingContent(mContext, title);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String errorCode) {
        ToastUtil.showToast(msg);
    }

    /**
     * No address data is loaded on this screen, so onNoData and onDetailLoaded do nothing.
     */
    @Override
    public void onNoData() {

    }

    @Override
    public void onSaveSuccess() {
        ToastUtil.showToast("保存成功");
        // Closing right after the toast returns the user to the previous screen once the save is
        // confirmed.
        finish();
    }

    @Override
    public void onDetailLoaded(AddressDetailBean bean) {

    }
}
