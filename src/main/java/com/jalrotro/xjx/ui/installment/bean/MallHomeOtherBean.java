/*
 * One titled section of SKUs with an int sort key. It exposes getters only, so its values keep
 * null or 0 unless set from outside.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.util.List;

public class MallHomeOtherBean {
    private String title;
    private int sort;
    private List<SkusBean> skus;

    public String getTitle() {
        return title;
    }


    public int getSort() {
        return sort;
    }


    public List<SkusBean> getSkus() {
        return skus;
    }


    /**
     * Prices are double and may carry binary rounding error. skuId and productId are boxed Long,
     * so they may be null.
     */
    public static class SkusBean {
        /**
         * Unboxing a null skuId, for example by assigning it to a long, throws a
         * NullPointerException.
         */
        private Long skuId;
        private String skuName;
        private Long productId;
        private double price;
        private double marketPrice;

        public Long getProductId() {
            return productId;
        }

        public double getPrice() {
            return price;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public Long getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }
    }

}
