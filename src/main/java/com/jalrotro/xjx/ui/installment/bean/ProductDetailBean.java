/*
 * Detail of an installment product: name, price text, two comma-separated image lists, after-sale
 * text and the installment terms to choose from. It also holds the starting quantity, the sellable
 * specification combinations and the default delivery address if there is one. Each
 * EnableSpecificationJsonsBean ties one combination of options to its own price and skuId.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.util.List;

/**
 * 分期商品详情
 */
public class ProductDetailBean {

    private long productId;
    private String productName;
    /**
     * The product price is text here, while each specification combination carries its own Double
     * price.
     */
    private String price;
    /** 轮播图，逗号分隔 */
    private String productImages;
    /** 图文详情图片，逗号分隔 */
    private String productDetailImages;
    /** 售后说明 */
    private String saleInfo;
    /** 可选期数 */
    private List<String> terms;
    /** 起购数量 */
    private int quantity;
    /** 可售的规格组合 */
    private List<EnableSpecificationJsonsBean> enableSpecificationJsons;
    /** 默认收货地址，没有时为 null */
    private DefaultReceiveAddressBean defaultReceiveAddress;

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductImages() {
        return productImages;
    }

    public String getProductDetailImages() {
        return productDetailImages;
    }

    public String getSaleInfo() {
        return saleInfo;
    }

    public List<String> getTerms() {
        return terms;
    }

    public int getQuantity() {
        return quantity;
    }

    public List<EnableSpecificationJsonsBean> getEnableSpecificationJsons() {
        return enableSpecificationJsons;
    }

    public DefaultReceiveAddressBean getDefaultReceiveAddress() {
        return defaultReceiveAddress;
    }

    /**
     * A sellable combination: specificationJson maps spec id to option id, so {"1":10,"2":20}
     * means option 10 of spec 1 with option 20 of spec 2, sold as skuId at price.
     */
    public static class EnableSpecificationJsonsBean {
        /** 规格组合，如 {"1":10,"2":20} （规格id:选项id） */
        private String specificationJson;
        /**
         * A Double, so a combination without a price stays null; check before unboxing it.
         */
        private Double price;
        private int skuId;

        public String getSpecificationJson() {
            return specificationJson;
        }

        public Double getPrice() {
            return price;
        }

        public int getSkuId() {
            return skuId;
        }
    }

    /**
     * Default address sent with the product. Unlike AddressItemBean, it names its fields addressId
     * and mobile and adds postNo.
     */
    public static class DefaultReceiveAddressBean {
        private int addressId;
        private String userName;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        private String postNo;

        public int getAddressId() {
            return addressId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getPostNo() {
            return postNo;
        }

        public String getFullAddress() {
            // Joins like AddressItemBean.getFullAddress, with single spaces, and a null part shows
            // as the text null.
            return province + " " + city + " " + area + " " + address;
        }
    }
}
