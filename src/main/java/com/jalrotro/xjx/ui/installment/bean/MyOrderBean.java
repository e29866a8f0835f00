/*
 * Order list response. Each Order carries its id, creation time, pay status, total amount as text
 * and its products. Each product has an image, name, description, unit price and count. Values are
 * kept as received; nothing is parsed or totalled here.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderBean {

    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

    public static class Order {
        /**
         * A long, so ids beyond the int range are kept whole.
         */
        private long orderId;
        private String createTime;
        private String payStatus;
        /**
         * amount is text while Product.price is a double, and nothing here ties amount to the
         * products' prices and counts.
         */
        private String amount;
        private List<Product> products;

        public long getOrderId() {
            return orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getAmount() {
            return amount;
        }

        public List<Product> getProducts() {
            return products;
        }

        public static class Product {
            private String imageUrl;
            private String name;
            private String desc;
            /**
             * Unit price; the line total is price times count, for example 19.9 times 2 gives
             * 39.8.
             */
            private double price;
            private int count;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public double getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
