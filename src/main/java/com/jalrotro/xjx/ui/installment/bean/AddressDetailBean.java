/*
 * Mutable holder for one postal address with contact name and phone. The region is held twice, as
 * names in province, city, district and street and as int ids in provinceId, cityId, areaId and
 * streetId. Each has its own setter, and nothing keeps a name and its id in step.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class AddressDetailBean {
    private String name;
    /**
     * The int ids default to 0, so an id that was never set cannot be told apart from an id of 0.
     */
    private int areaId;
    /**
     * The phone is a String, so leading zeros and a plus sign survive, unlike the zip code below.
     */
    private String phone;
    private int cityId;
    private String province;
    private String city;
    private String district;
    private String addressDetail;
    /**
     * As an int, a zip code loses any leading zeros; for example, the text 012345 would be held as
     * 12345.
     */
    private int zipCode;
    private String street;
    private int addressType;
    private int status;
    private String label;
    /**
     * flag has a setter but no getter, so it can be written but never read back through this
     * class.
     */
    private int flag;
    private int provinceId;
    private int streetId;
    /**
     * addressId is a String with a setter only, unlike the other ids, which are int and have
     * getters.
     */
    private String addressId;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getStreetId() {
        return streetId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getDistrict() {
        return district;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public int getZipCode() {
        return zipCode;
    }

    public void setZipCode(int zipCode) {
        this.zipCode = zipCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
