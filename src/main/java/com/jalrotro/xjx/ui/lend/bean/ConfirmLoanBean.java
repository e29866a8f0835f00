/*
 * Holds a small loan's confirmation terms with getters only. LendConfirmLoanActivity shows these
 * terms and either applies for the loan or forwards the whole object to SetTradePwdActivity.
 */
package com.jalrotro.xjx.ui.lend.bean;

import java.io.Serializable;

/**
 * 小额借款确认信息 (confirmLoan of credit-loan/get-confirm-loan). money and the fees are in yuan;
 * realPayPwdStatus is "1" when the user has a trade password.
 */
public class ConfirmLoanBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * money is a string and is passed unchanged to applyLoan, so its text must already be what the
     * request expects.
     */
    private String money;
    /**
     * period is a count of days; the screen shows it with "天" and sends it as
     * String.valueOf(period).
     */
    private int period;
    private String counterFee;
    private String trueMoney;
    private String bankName;
    /**
     * cardNo is shown in parentheses only when non-empty; a null bankName shows as empty text.
     */
    private String cardNo;
    /**
     * Only the value "1" has an effect; anything else, null included, is sent as "".
     */
    private String speedStatus;
    private String realPayPwdStatus;

    public String getMoney() {
        return money;
    }

    public int getPeriod() {
        return period;
    }

    public String getCounterFee() {
        return counterFee;
    }

    public String getTrueMoney() {
        return trueMoney;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getSpeedStatus() {
        return speedStatus;
    }

    public String getRealPayPwdStatus() {
        return realPayPwdStatus;
    }
}
