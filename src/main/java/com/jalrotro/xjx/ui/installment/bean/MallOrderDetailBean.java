/*
 * Detail of a mall order, split into four parts: order summary, delivery contact, purchased
 * products and logistics. Each part is a nested static class exposed through a getter on the outer
 * object. There are no setters anywhere, so every value keeps null or 0 unless set from outside.
 * Callers should check each part for null before reading its fields.
 */
package com.jalrotro.xjx.ui.installment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallOrderDetailBean {
    private OrderInfoBean orderInfo;
    private DeliveryInfoBean deliveryInfo;
    private ShoppingInfoBean shoppingInfo;
    /**
     * Logistics may be absent, for example before shipment, so guard this getter's result before
     * use.
     */
    private LogisticsInfoRespBean logisticsInfo;

    public DeliveryInfoBean getDeliveryInfo() {
        return deliveryInfo;
    }

    public LogisticsInfoRespBean getLogisticsInfo() {
        return logisticsInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public ShoppingInfoBean getShoppingInfo() {
        return shoppingInfo;
    }

    /**
     * Wraps the purchased product lines in one list, which may be null.
     */
    public static class ShoppingInfoBean {
        private List<ProductInfoListBean> productInfoList;

        public List<ProductInfoListBean> getProductInfoList() {
            return productInfoList;
        }

        /**
         * One purchased line with name, count, unit price and spec. Line totals are not computed
         * here, so callers multiply price by count, for example 2 × 9.5 = 19.0.
         */
        public static class ProductInfoListBean {
            private String name;
            private int count;
            private double price;
            private String spec;
            /**
             * Gson fills this field from the JSON key skuLogo instead of logo, so renaming the
             * field is safe only while this annotation stays.
             */
            @SerializedName("skuLogo")
            private String logo;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public int getCount() {
                return count;
            }

            public double getPrice() {
                return price;
            }

            public String getSpec() {
                return spec;
            }
        }
    }

    /**
     * Receiver contact with the address as one preformatted string, unlike the split fields in
     * AddressDetailBean.
     */
    public static class DeliveryInfoBean {
        private String receiver;
        private String phone;
        private String address;

        public String getReceiver() {
            return receiver;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Money amounts are double, so sums may show binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004. Format before display.
     */
    public static class OrderInfoBean {
        private String orderNo;
        private double totalAmount;
        private String createTime;
        /**
         * status is an int and defaults to 0 when absent.
         */
        private int status;
        /**
         * payType is a String here, while PayParams uses an int payType.
         */
        private String payType;
        private double payAmount;
        private double freight;
        private double discountedPrice;
        private String remark;

        public String getRemark() {
            return remark;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public String getPayType() {
            return payType;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public double getFreight() {
            return freight;
        }

        public double getDiscountedPrice() {
            return discountedPrice;
        }
    }

    public static class LogisticsInfoRespBean {
        private String company;
        private String trackingNo;
        /**
         * This logistics status is separate from the order status in OrderInfoBean.
         */
        private int status;
        private List<ShopOrderSkuCardInfosBean> skuCards;

        public String getCompany() {
            return company;
        }

        public String getTrackingNo() {
            return trackingNo;
        }

        public int getStatus() {
            return status;
        }

        public List<ShopOrderSkuCardInfosBean> getSkuCards() {
            return skuCards;
        }

        /**
         * Name and image of one SKU card inside a shipment.
         */
        public static class ShopOrderSkuCardInfosBean {
            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
