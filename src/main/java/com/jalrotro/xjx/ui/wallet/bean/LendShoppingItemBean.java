/*
 * Gson model of one entry in the lending marketplace list, holding logo, name, loan count, amount
 * range, rate, register link, labels and repayment periods. Name, rate, labels and periods come
 * from the short keys "a", "e", "h" and "i", and the rest come from readable keys. getLabelNames
 * turns the nested label objects into plain strings for display.
 */
package com.jalrotro.xjx.ui.wallet.bean;

import com.google.gson.annotations.SerializedName;
import com.jalrotro.xjx.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款超市列表数据
 */

public class LendShoppingItemBean {

    @SerializedName("logo")
    private String logo;

    @SerializedName("a")
    private String name;

    @SerializedName("loanCount")
    private int loanCount;

    @SerializedName("minAmt")
    private double minAmount;

    @SerializedName("maxAmt")
    private double maxAmount;

    @SerializedName("e")
    private double rate;

    @SerializedName("registerLink")
    private String registerLink;

    @SerializedName("h")
    private List<LendShoppingLabel> labels;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getLoanCount() {
        return loanCount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public double getRate() {
        return rate;
    }

    public String getRegisterLink() {
        return registerLink;
    }

    /**
     * Builds a new list on each call. A null or empty label list gives an empty list instead of
     * null, and each label adds its name, which may itself be null.
     */
    public List<String> getLabelNames() {
        List<String> lbs = new ArrayList<>();
        if (!CollectionUtils.isEmpty(labels)) {
            for (LendShoppingLabel label : labels) {
                lbs.add(label.getName());
            }
        }

        return lbs;
    }

    public List<PeriodsBean> getPeriods() {
        return periods;
    }

    /**
     * This field is declared after its getter but is parsed like the others, and it stays null
     * when the key "i" is absent.
     */
    @SerializedName("i")
    private List<PeriodsBean> periods;

    public static class PeriodsBean {

        @SerializedName("a")
        private int periodType;

        /**
         * Any periodType other than 1 or 2 leaves the result as the empty string, including the
         * default 0 when the key is missing.
         */
        public String formatPeriod() {
            String period = "";

            switch (periodType) {
                case 1:
                    period = "1-" + periodType + "天";
                    break;
                case 2:
                    period = "1-" + periodType + "月";
                    break;

            }
            return period;
        }
    }
}
