/*
 * Holds the outcome of a big-loan calculation with getters only. LendConfirmBigActivity shows
 * these amounts and builds its confirm request from productId, orderAmount and periods.
 */
package com.jalrotro.xjx.ui.lend.bean;

import java.io.Serializable;

/**
 * 大额借款试算结果 (moneyInfo of the calculate endpoint). Amounts are in yuan.
 */
public class BigLendCalcMoneyBean implements Serializable {

    /**
     * The fixed serialVersionUID stops Java serialization from deriving one from the fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * productId is only passed on, into BigLendConfirmParams.
     */
    private long productId;
    /**
     * orderAmount is an int, so the loan amount is whole yuan and is shown without decimal
     * formatting.
     */
    private int orderAmount;        //借款金额
    private int periods;            //期数
    private double paymentAmount;   //到账金额
    private double interestAmount;  //总利息
    /**
     * feeAmount is not shown on its own; the cost dialog adds it to interestAmount.
     */
    private double feeAmount;       //服务费
    private double repaymentAmount; //应还总额
    private double repaymentEachPeriodAmount; //每期应还
    private double dayRate;         //日利率

    public long getProductId() {
        return productId;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public int getPeriods() {
        return periods;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public double getInterestAmount() {
        return interestAmount;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    public double getRepaymentAmount() {
        return repaymentAmount;
    }

    public double getRepaymentEachPeriodAmount() {
        return repaymentEachPeriodAmount;
    }

    public double getDayRate() {
        return dayRate;
    }
}
