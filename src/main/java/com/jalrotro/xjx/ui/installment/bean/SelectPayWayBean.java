/*
 * Holds the payment options for an order: available amount, fee, interest and repayment totals as
 * strings, the period labels with a default index, contract links, a repayment plan and two
 * integer flags. The password flag is exposed both as an int and as a boolean, and both forms read
 * and write the same field. ListRepaymentPlanBean is also used by CalcInstallmentBean, so edits to
 * it affect both beans.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.util.List;

/**
 * SelectPayWayBean
 * 分期期数和费用bean
 */

public class SelectPayWayBean {

    private String availableAmount;
    private String defaultEachAmount;
    /**
     * Nothing here checks this value against the size of periods, so code that indexes periods
     * with it has to bound it.
     */
    private int defaultPeriodIndex;
    private String feeAmount;
    /**
     * Stored as an int. hasPassword() treats only 1 as true, so any other stored value, such as 2
     * or -1, reads as no password.
     */
    private int hasPassword;//是否有支付密码(1=是,0=否)
    /**
     * Read and written only as a raw int. There is no boolean form like the one for hasPassword,
     * so callers compare it with 1 themselves.
     */
    private int hasQuota;//是否有额度(1=是,0=否)
    private String interestAmount;
    private String repaymentAmount;
    /**
     * A string rather than an int, so a check has to compare against "1" as text; a null value
     * equals neither documented option.
     */
    private String showInstall;//是否展示分期相关(0=否 1=是)
    private String ukToken;

    private List<ListContractBean> listContract;
    private List<ListRepaymentPlanBean> listRepaymentPlan;
    private List<String> periods;
    /**
     * Has a getter but no setter in this class.
     */
    private String payWay;//支付渠道

    public String getPayWay() {
        return payWay;
    }

    public String getShowInstall() {
        return showInstall;
    }

    public void setShowInstall(String showInstall) {
        this.showInstall = showInstall;
    }

    public boolean hasPassword(){
        return hasPassword==1;
    }
    /**
     * Maps the boolean to 1 or 0, so a value written here always reads back through hasPassword()
     * as the same boolean. It overloads the int setter, so setHasPassword(1) and
     * setHasPassword(true) take different paths.
     */
    public void setHasPassword(boolean hasPwd){
        if(hasPwd) {
            hasPassword = 1;
        }else {
            hasPassword = 0;
        }
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getDefaultEachAmount() {
        return defaultEachAmount;
    }

    public void setDefaultEachAmount(String defaultEachAmount) {
        this.defaultEachAmount = defaultEachAmount;
    }

    public int getDefaultPeriodIndex() {
        return defaultPeriodIndex;
    }

    public void setDefaultPeriodIndex(int defaultPeriodIndex) {
        this.defaultPeriodIndex = defaultPeriodIndex;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public int getHasPassword() {
        return hasPassword;
    }

    /**
     * Stores the raw int without checking it, so a value other than 0 or 1 survives here and makes
     * hasPassword() return false.
     */
    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    public int getHasQuota() {
        return hasQuota;
    }

    public void setHasQuota(int hasQuota) {
        this.hasQuota = hasQuota;
    }

    public String getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(String interestAmount) {
        this.interestAmount = interestAmount;
    }

    public String getRepaymentAmount() {
        return repaymentAmount;
    }

    public void setRepaymentAmount(String repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public String getUkToken() {
        return ukToken;
    }

    public void setUkToken(String ukToken) {
        this.ukToken = ukToken;
    }

    public List<ListContractBean> getListContract() {
        return listContract;
    }

    public void setListContract(List<ListContractBean> listContract) {
        this.listContract = listContract;
    }

    public List<ListRepaymentPlanBean> getListRepaymentPlan() {
        return listRepaymentPlan;
    }

    public void setListRepaymentPlan(List<ListRepaymentPlanBean> listRepaymentPlan) {
        this.listRepaymentPlan = listRepaymentPlan;
    }

    public List<String> getPeriods() {
        return periods;
    }

    public void setPeriods(List<String> periods) {
        this.periods = periods;
    }

    /**
     * One contract entry with a name, a type and a URL, all plain strings.
     */
    public static class ListContractBean {

        private String contractName;
        private String contractType;
        private String contractUrl;

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getContractType() {
            return contractType;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        public String getContractUrl() {
            return contractUrl;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }


    }

    /**
     * One row of a repayment plan. The amounts are primitive doubles, so a missing amount reads as
     * 0.0, and no rounding is applied here.
     */
    public static class ListRepaymentPlanBean {

        private double feeAmount;
        private double interest;
        /**
         * periodsNum and productId are ints that default to 0, while repaymentTime stays a string
         * and is not parsed as a date.
         */
        private int periodsNum;
        private double principal;
        private int productId;
        private double repaymentEachPeriodAmount;
        private String repaymentTime;

        public double getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(double feeAmount) {
            this.feeAmount = feeAmount;
        }

        public double getInterest() {
            return interest;
        }

        public void setInterest(double interest) {
            this.interest = interest;
        }

        public int getPeriodsNum() {
            return periodsNum;
        }

        public void setPeriodsNum(int periodsNum) {
            this.periodsNum = periodsNum;
        }

        public double getPrincipal() {
            return principal;
        }

        public void setPrincipal(double principal) {
            this.principal = principal;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public double getRepaymentEachPeriodAmount() {
            return repaymentEachPeriodAmount;
        }

        public void setRepaymentEachPeriodAmount(double repaymentEachPeriodAmount) {
            this.repaymentEachPeriodAmount = repaymentEachPeriodAmount;
        }

        public String getRepaymentTime() {
            return repaymentTime;
        }

        public void setRepaymentTime(String repaymentTime) {
            this.repaymentTime = repaymentTime;
        }
    }
}
