/*
 * Detail of an installment order: amounts, status, product, receiver, periods, contracts and bank
 * cards. It exposes getters only, so every value keeps null or 0 unless set from outside. Times
 * come in two forms: createTime is a string, while expireTime and nextRepayTime are long numbers.
 * Pick the matching conversion when showing them.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.util.List;

/**
 * 商品订单详情
 */
public class OrderDetailBean {
    /**
     * orderId, totalAmount and payAmount are boxed, so they may be null. Unboxing a null value, as
     * in double d = getPayAmount(), throws a NullPointerException.
     */
    private Long orderId;
    private Double totalAmount;
    private Double payAmount;
    private int status;
    private String orderNo;
    private String createTime;
    private long expireTime;
    private String productName;
    private String productImage;
    private String receiverName;
    private String receiverPhone;
    /**
     * periods is a plain int, but monthlyAmount is a boxed Double that may be null. A total such
     * as 12 × 100.0 = 1200.0 must guard that value first.
     */
    private int periods;
    private Double monthlyAmount;
    private List<ContractDtoListBean> contracts;
    private long nextRepayTime;
    /**
     * This single contract URL sits beside the per-contract URLs in the contracts list, which are
     * read separately.
     */
    private String contractUrl;
    private List<CardsBean> cards;
    /**
     * type has no setter and defaults to 0.
     */
    private int type;

    public int getType() {
        return type;
    }

    public List<CardsBean> getCards() {
        return cards;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public long getNextRepayTime() {
        return nextRepayTime;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getPayAmount() {
        return payAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public int getPeriods() {
        return periods;
    }

    public Double getMonthlyAmount() {
        return monthlyAmount;
    }

    public List<ContractDtoListBean> getContracts() {
        return contracts;
    }

    public static class ContractDtoListBean {
        private String contractName;
        private String contractUrl;

        public String getContractName() {
            return contractName;
        }

        public String getContractUrl() {
            return contractUrl;
        }
    }

    /**
     * Bank card shown with the order. The card number is a String, so its formatting and leading
     * zeros are kept.
     */
    public static class CardsBean {
        private String cardName;
        private String cardNo;
        private String bankName;
        private String bankLogo;

        public String getCardName() {
            return cardName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankLogo() {
            return bankLogo;
        }
    }
}
