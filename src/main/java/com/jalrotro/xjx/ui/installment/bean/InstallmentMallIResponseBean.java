/*
 * Serves only as a container for the nested IndexItemListBean, which describes one listed item:
 * its ids, logo, title and sale price, plus an installment period count and the amount due each
 * period. The outer class declares no fields or methods of its own.
 */
package com.jalrotro.xjx.ui.installment.bean;

/**
 * Description:分期商城响应数据javabean
 */

public class InstallmentMallIResponseBean {
    public static class IndexItemListBean {

        /**
         * itemId and skuId are primitive longs, so a missing value reads as 0. salePrice is a
         * boxed Double and can be null, so unboxing it without a check can throw a
         * NullPointerException.
         */
        private long itemId;
        private String logo;
        private String publishTitle;
        private Double salePrice;
        private long skuId;

        private int period;//期数
        private String eachPeriodRepayAmount;//单期金额

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPublishTitle() {
            return publishTitle;
        }

        public void setPublishTitle(String publishTitle) {
            this.publishTitle = publishTitle;
        }

        public Double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(Double salePrice) {
            this.salePrice = salePrice;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getEachPeriodRepayAmount() {
            return eachPeriodRepayAmount;
        }

        public void setEachPeriodRepayAmount(String eachPeriodRepayAmount) {
            this.eachPeriodRepayAmount = eachPeriodRepayAmount;
        }
    }



}
