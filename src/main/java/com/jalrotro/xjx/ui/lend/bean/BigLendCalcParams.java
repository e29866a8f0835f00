/*
 * Serializable holder for a loan calculation's inputs: product limits, the chosen amount and
 * period, the product id, several text flags, user profile strings, the daily interest text and
 * the receiving bank card. Every field has a plain getter and setter, with no checks and no
 * derived values. The object only carries state from the code that fills it to the code that reads
 * it.
 */
package com.jalrotro.xjx.ui.lend.bean;

import java.io.Serializable;

public class BigLendCalcParams implements Serializable {
    /**
     * Fixed at 1 so that serialized forms stay compatible when fields are added; changing it makes
     * earlier serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String speedOpen;
    private String speedUrl;
    private String speedOpenBig;
    private String realPayPwdStatus;
    /**
     * No setter checks ranges: nothing keeps money between minMoney and maxMoney, or period
     * between minPeriods and maxPeriods. Callers must keep values in range themselves; for
     * example, money 5000 with limits 1000..3000 is stored as it is.
     */
    private int minMoney;
    private int maxMoney;
    private int money;
    private int period;
    /**
     * Declared long, so an int id such as HomeIndexResponseBean.ProductsBean.productId widens into
     * it without loss.
     */
    private long productId;
    private int minPeriods;
    private int maxPeriods;

    /**
     * Default Java serialization records field names, so renaming any field here drops its value
     * when reading data written under the old name.
     */
    private String user_name;
    private String user_nickname;
    private String id;
    private String cell;
    private String name;
    private String home_addr;
    private String dayInterest;//日利息
    private String bank; //收款的银行卡对应的银行
    private String bankNumFour; //收款的银行卡号后四位
    private String bankId; //收款的银行卡id

    public int getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(int minMoney) {
        this.minMoney = minMoney;
    }

    public int getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(int maxMoney) {
        this.maxMoney = maxMoney;
    }

    public String getDayInterest() {
        return dayInterest;
    }

    public void setDayInterest(String dayInterest) {
        this.dayInterest = dayInterest;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getRealPayPwdStatus() {
        return realPayPwdStatus;
    }

    public void setRealPayPwdStatus(String realPayPwdStatus) {
        this.realPayPwdStatus = realPayPwdStatus;
    }

    public String getBankId() {
        return bankId;
    }

    public int getMinPeriods() {
        return minPeriods;
    }

    public void setMinPeriods(int minPeriods) {
        this.minPeriods = minPeriods;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMaxPeriods() {
        return maxPeriods;
    }

    public void setMaxPeriods(int maxPeriods) {
        this.maxPeriods = maxPeriods;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankNumFour() {
        return bankNumFour;
    }

    public void setBankNumFour(String bankNumFour) {
        this.bankNumFour = bankNumFour;
    }

    /**
     * Static accessor for the class constant; it returns 1 no matter which instance is involved.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHome_addr() {
        return home_addr;
    }

    public void setHome_addr(String home_addr) {
        this.home_addr = home_addr;
    }

    public String getSpeedOpen() {
        return speedOpen;
    }

    public void setSpeedOpen(String speedOpen) {
        this.speedOpen = speedOpen;
    }

    public String getSpeedUrl() {
        return speedUrl;
    }

    public void setSpeedUrl(String speedUrl) {
        this.speedUrl = speedUrl;
    }

    public String getSpeedOpenBig() {
        return speedOpenBig;
    }

    public void setSpeedOpenBig(String speedOpenBig) {
        this.speedOpenBig = speedOpenBig;
    }

}
