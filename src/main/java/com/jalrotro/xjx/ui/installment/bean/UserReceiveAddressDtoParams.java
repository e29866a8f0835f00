/*
 * Collects what the confirm call for an installment product needs: the chosen item and SKU,
 * quantity, price and display fields, contact details, and a nested receive-address bean. The
 * object is filled step by step through setters as the user moves from the product page to order
 * confirmation, and is Serializable so it can be handed between screens. Several fields have
 * setters only, so nothing in this class reads them back.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.io.Serializable;

/**
 * 分期商品下单参数（商品详情 -> 订单确认 -> 确认接口）
 */
public class UserReceiveAddressDtoParams implements Serializable {

    /**
     * itemId and skuId are primitives and default to 0 until set, so an unset id cannot be told
     * apart from id 0.
     */
    private long itemId;
    private long skuId;
    private int buyNumber;
    /**
     * productPrice is a boxed Double, unlike the other numbers, so it stays null until
     * setProductPrice is called and unboxing it before then throws NullPointerException.
     */
    private Double productPrice;
    private String productName;
    private String imageUrl;
    private String specificationDesc;
    /**
     * specificationJson, source, terminal, traceNo, userAddressId and couponId have setters but no
     * getters here; once set, they are only visible to code that reads the fields directly or
     * serializes the object.
     */
    private String specificationJson;
    private String postage;
    private String source;
    private String terminal;
    private String traceNo;
    private String userName;
    private String phone;
    /**
     * This int id is kept separately from UserReceiveAddressDtoBean.addressId; nothing here keeps
     * the two in step, so a caller that changes one must set the other itself.
     */
    private int userAddressId;
    private String couponId;
    /**
     * Because the outer class is Serializable, this field's type must be Serializable too;
     * otherwise serializing an instance that holds an address would throw
     * NotSerializableException.
     */
    private UserReceiveAddressDtoBean userReceiveAddressDto;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }

    public Double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSpecificationDesc() {
        return specificationDesc;
    }

    public void setSpecificationDesc(String specificationDesc) {
        this.specificationDesc = specificationDesc;
    }

    public void setSpecificationJson(String specificationJson) {
        this.specificationJson = specificationJson;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserAddressId(int userAddressId) {
        this.userAddressId = userAddressId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public UserReceiveAddressDtoBean getUserReceiveAddressDto() {
        return userReceiveAddressDto;
    }

    public void setUserReceiveAddressDto(UserReceiveAddressDtoBean userReceiveAddressDto) {
        this.userReceiveAddressDto = userReceiveAddressDto;
    }

    /**
     * 收货地址
     */
    public static class UserReceiveAddressDtoBean implements Serializable {
        /**
         * addressId is the only address field with a getter besides getFullAddress; the name,
         * mobile and post number are write-only here.
         */
        private int addressId;
        private String receiveUsername;
        private String receiveMobile;
        private String receiveProvince;
        private String receiveCity;
        private String receiveArea;
        private String receiveAddr;
        private String receivePostNo;

        public int getAddressId() {
            return addressId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setReceiveUsername(String receiveUsername) {
            this.receiveUsername = receiveUsername;
        }

        public void setReceiveMobile(String receiveMobile) {
            this.receiveMobile = receiveMobile;
        }

        public void setReceiveProvince(String receiveProvince) {
            this.receiveProvince = receiveProvince;
        }

        public void setReceiveCity(String receiveCity) {
            this.receiveCity = receiveCity;
        }

        public void setReceiveArea(String receiveArea) {
            this.receiveArea = receiveArea;
        }

        public void setReceiveAddr(String receiveAddr) {
            this.receiveAddr = receiveAddr;
        }

        public void setReceivePostNo(String receivePostNo) {
            this.receivePostNo = receivePostNo;
        }

        /**
         * Joins province, city, area and street with single spaces and no trimming. For example,
         * parts "A", "B", "C", "D" give "A B C D". Java string concatenation turns an unset part
         * into the text "null", so all four parts should be set before this is shown.
         */
        public String getFullAddress() {
            return receiveProvince + " " + receiveCity + " " + receiveArea + " " + receiveAddr;
        }
    }
}
